package callback;

import com.selviro.yinpage.ui.DeviceAddActivity;

import app.ui.listeners.DeviceAddActivityHolder;

/**
 * The add page waiting for a connect result, under the name of the scan list's clicks: the scan
 * model keeps it under the device's MAC and closes or answers the page when the link comes up or
 * fails.
 */
public final class DeviceAddConnectCallback extends DeviceAddActivityHolder {
    public DeviceAddConnectCallback(DeviceAddActivity activity) {
        super(activity);
    }
}
