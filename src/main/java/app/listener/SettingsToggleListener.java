/*
 * Saves settings-screen switches: mode 0 voice wake-up, mode 1 auto broadcast, any other mode
 * location recording. Each branch acts only when buttonView.isPressed() is true. This way, changes
 * made in code, such as setChecked while restoring a saved state, are not written back.
 */
package app.listener;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.selviro.lib.util.SpUtil;
import app.audio.SettingsProvider;
import app.device.AppPrefs;
import app.device.DeviceRegistry;

public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;

    public SettingsToggleListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0:
                if(buttonView.isPressed()) {
                    // The shared settings object is updated first, so the running app sees the
                    // value at once. The editor then persists it under voice_wake_up with apply,
                    // which returns without waiting for the disk write.
                    SettingsProvider.settings.voiceWakeUp = isChecked;
                    // 保存设置
                    PrefsHelper prefs = PrefsHelper.getInstance();
                    ((SharedPreferences.Editor) prefs.editor).putBoolean("voice_wake_up", isChecked);
                    ((SharedPreferences.Editor) prefs.editor).apply();
                }
                break;
            case 1:
                if(buttonView.isPressed()) {
                    SettingsProvider.settings.autoBroadcast = isChecked;
                    // 保存设置
                    PrefsHelper prefs = PrefsHelper.getInstance();
                    ((SharedPreferences.Editor) prefs.editor).putBoolean("auto_broadcast", isChecked);
                    ((SharedPreferences.Editor) prefs.editor).apply();
                }
                break;
            default:
                if(buttonView.isPressed()) {
                    SpUtil.getInstance().putBoolean("is_record_location", isChecked);
                    // Turning recording on also saves the registry's current location immediately.
                    // Turning it off only stores the flag.
                    if (isChecked) {
                        DeviceRegistry registry = AppPrefs.registry;
                        registry.saveLocation(registry.currentLocation);
                    }
                }
                break;
        }
    }

}
