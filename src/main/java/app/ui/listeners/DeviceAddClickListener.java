package app.ui.listeners;

import android.view.View;

import com.selviro.yinpage.ui.DeviceAddActivity;

/**
 * The screen's click listener under the name the screen uses; app.ui.listener2.DeviceAddClickListener does the work.
 */
public final class DeviceAddClickListener implements View.OnClickListener {
    private final app.ui.listener2.DeviceAddClickListener target;

    public DeviceAddClickListener(DeviceAddActivity activity, int kind) {
        this.target = new app.ui.listener2.DeviceAddClickListener(activity, kind);
    }

    @Override
    public void onClick(View view) {
        target.onClick(view);
    }
}
