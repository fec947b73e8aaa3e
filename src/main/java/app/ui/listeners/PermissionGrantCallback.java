/*
 * Receives the outcome of the permission request started by DeviceSelectPermissionRequest. On
 * success it runs that request's GrantedAction and then finishes the device-select activity;
 * failure is ignored.
 */
package app.ui.listeners;

import com.selviro.lib.util.PermissionsUtil;
import com.selviro.yinpage.ui.DeviceSelectActivity;

public final class PermissionGrantCallback implements PermissionsUtil.IRequestCallback {
    public final DeviceSelectPermissionRequest outer;

    public PermissionGrantCallback(DeviceSelectPermissionRequest deviceSelectPermissionRequest) {
        this.outer = deviceSelectPermissionRequest;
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
