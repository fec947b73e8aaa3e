/*
 * Receives the outcome of the permission request started by DeviceSelectPermissionRequest. On
 * success it asks that request's view model for the product type and finishes its activity. On
 * failure it does nothing.
 */
package app.ui.listener2;

import com.selviro.lib.util.PermissionsUtil;
import com.selviro.yinpage.ui.DeviceSelectActivity;

public final class DeviceSelectPermissionCallback implements PermissionsUtil.IRequestCallback {
    public final DeviceSelectPermissionRequest host;

    public DeviceSelectPermissionCallback(DeviceSelectPermissionRequest request) {
        host = request;
    }

    @Override
    public void onSuccess() {
        host.viewModel.getProductType();
        int i = DeviceSelectActivity.DEFAULT_VALUE;
        host.activity.finish();
    }

    @Override
    public void onFailed() {
    }
}
