/*
 * Dialog callback for the device selection screen that carries the activity, the permissions to
 * ask for and the view model. Confirming starts the permission request under the activity's tag
 * and passes itself to DeviceSelectPermissionCallback, which reads these same fields on success.
 * Cancelling does nothing.
 */
package app.ui.listener2;

import com.selviro.lib.util.PermissionsUtil;
import com.selviro.yinpage.ui.DeviceSelectActivity;

import app.dialog.DialogCallback;
import product.DeviceModel;

public final class DeviceSelectPermissionRequest implements DialogCallback {
    public final DeviceSelectActivity activity;
    public final String[] permissions;
    public final DeviceModel viewModel;

    public DeviceSelectPermissionRequest(DeviceSelectActivity context, String[] requirement, DeviceModel model) {
        activity = context;
        permissions = requirement;
        viewModel = model;
    }

    @Override
    public void onConfirm() {
        String tag = activity.tag;
        DeviceSelectPermissionCallback cb = new DeviceSelectPermissionCallback(this);
        PermissionsUtil.requestPermission(tag, permissions, cb);
    }

    @Override
    public void onCancel() {
    }
}
