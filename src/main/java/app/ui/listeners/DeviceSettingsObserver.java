package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.selviro.yinpage.ui.DeviceSettingsActivity;

/**
 * The settings screen's observer under the name the screen uses;
 * app.ui.listener2.DeviceSettingsObserver does the work.
 */
public final class DeviceSettingsObserver implements Observer {
    private final app.ui.listener2.DeviceSettingsObserver target;

    public DeviceSettingsObserver(DeviceSettingsActivity activity, int kind) {
        this.target = new app.ui.listener2.DeviceSettingsObserver(activity, kind);
    }

    @Override
    public void onChanged(Object value) {
        target.onChanged(value);
    }
}
