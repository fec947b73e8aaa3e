/*
 * Dialog callback for the device selection screen that holds the activity, the permissions to
 * request and the view model. Confirming starts the permission request under the activity's tag
 * and hands itself to OldDeviceSelectPermissionCallback, which uses these same fields once
 * permission is granted. Cancelling does nothing.
 */
package app.ui.listener2;

import com.selviro.lib.util.PermissionsUtil;
import com.selviro.yinpage.ui.DeviceSelectActivity;

import app.dialog.DialogCallback;
import product.DeviceModel;

public final class OldDeviceSelectPermissionRequest implements DialogCallback {
    public final DeviceSelectActivity activity;
    public final String[] permissions;
    public final DeviceModel viewModel;

    public OldDeviceSelectPermissionRequest(DeviceSelectActivity context, String[] requirement, DeviceModel model) {
        activity = context;
        permissions = requirement;
        viewModel = model;
    }

    @Override
    public void onConfirm() {
        int i = DeviceSelectActivity.DEFAULT_VALUE;
        String tag = activity.tag;
        OldDeviceSelectPermissionCallback cb = new OldDeviceSelectPermissionCallback(this);
        PermissionsUtil.requestPermission(tag, permissions, cb);
    }

    @Override
    public void onCancel() {
    }
}
