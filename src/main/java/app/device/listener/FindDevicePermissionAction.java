/*
 * Confirm handler that requests DeviceUtil.findPermissions under the fragment's tag and passes the
 * result to FindDevicePermissionCallback; cancelling requests nothing.
 */
package app.device.listener;

import com.selviro.lib.util.PermissionsUtil;
import com.selviro.yinpage.ui.fragment.DeviceFragment;

import dialog.ConfirmCallback;
import util.DeviceUtil;

public final class FindDevicePermissionAction implements ConfirmCallback {

    public final DeviceFragment fragment2;

    public FindDevicePermissionAction(DeviceFragment fragment2) {
        this.fragment2 = fragment2;
    }

    @Override public final void onConfirm() {
        PermissionsUtil.requestPermission(fragment2.tag, DeviceUtil.findPermissions, new FindDevicePermissionCallback(this));
    }

    @Override public final void onCancel() {
    }
}
