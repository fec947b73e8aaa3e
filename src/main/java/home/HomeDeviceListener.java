package home;

import com.selviro.ai.ui.base.BaseActivity;

/**
 * An AI home screen that follows the current device: AppController (the device list holder) shows
 * the device name and the connected mark in the screen's AIHomeBinding.
 */
public final class HomeDeviceListener {
    public final BaseActivity<?> activity;

    public HomeDeviceListener(BaseActivity<?> activity) {
        this.activity = activity;
    }
}
