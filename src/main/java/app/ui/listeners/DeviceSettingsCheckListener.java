package app.ui.listeners;

import android.widget.CompoundButton;

import com.selviro.yinpage.ui.DeviceSettingsActivity;

/**
 * The settings switches' listener under the name the screen uses;
 * app.ui.listener2.DeviceSettingsCheckListener does the work.
 */
public final class DeviceSettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final app.ui.listener2.DeviceSettingsCheckListener target;

    public DeviceSettingsCheckListener(DeviceSettingsActivity activity, int kind) {
        this.target = new app.ui.listener2.DeviceSettingsCheckListener(activity, kind);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
    }
}
