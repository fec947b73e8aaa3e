package app.ui.listeners;

import android.view.View;

import com.selviro.yinpage.ui.DeviceSettingsActivity;

/**
 * The screen's click listener under the name the screen uses; app.ui.listener2.DeviceSettingsClickListener does the work.
 */
public final class DeviceSettingsClickListener implements View.OnClickListener {
    private final app.ui.listener2.DeviceSettingsClickListener target;

    public DeviceSettingsClickListener(DeviceSettingsActivity activity, int kind) {
        this.target = new app.ui.listener2.DeviceSettingsClickListener(activity, kind);
    }

    @Override
    public void onClick(View view) {
        target.onClick(view);
    }
}
