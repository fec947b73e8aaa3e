/*
 * Receives the outcome of the permission request started by DeviceSelectPermissionRequestB. On
 * success it runs the request's GrantedAction and then finishes the device-select activity;
 * failure does nothing.
 */
package app.ui.listeners;

import com.selviro.lib.util.PermissionsUtil;
import com.selviro.yinpage.ui.DeviceSelectActivity;

public final class PermissionGrantCallbackB implements PermissionsUtil.IRequestCallback {
    public final DeviceSelectPermissionRequestB outer;

    public PermissionGrantCallbackB(DeviceSelectPermissionRequestB deviceSelectPermissionRequestB) {
        this.outer = deviceSelectPermissionRequestB;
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
