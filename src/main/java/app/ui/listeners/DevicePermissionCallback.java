/*
 * Receives the outcome of the permission request started by DevicePermissionRequest. On success it
 * runs the stored GrantedAction and then finishes the device-select activity; a failed request
 * does nothing at all.
 */
package app.ui.listeners;

import com.selviro.lib.util.PermissionsUtil;
import com.selviro.yinpage.ui.DeviceSelectActivity;

public final class DevicePermissionCallback implements PermissionsUtil.IRequestCallback {
    public final DevicePermissionRequest outer;

    public DevicePermissionCallback(DevicePermissionRequest devicePermissionRequest) {
        this.outer = devicePermissionRequest;
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onSuccess() {
        this.outer.callback.onGranted();
        int i = DeviceSelectActivity.INITIAL_INDEX;
        this.outer.activity.finish();
    }
}
