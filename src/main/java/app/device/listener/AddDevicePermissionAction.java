/*
 * Confirm handler for adding a device: when the user accepts, it requests the given permissions
 * under the hosting activity's simple class name. The result goes to AddDevicePermissionCallback,
 * which reaches the fragment back through this object.
 */
package app.device.listener;

import com.selviro.lib.util.PermissionsUtil;
import com.selviro.yinpage.ui.fragment.DeviceListFragment;

import dialog.ConfirmCallback;

public final class AddDevicePermissionAction implements ConfirmCallback {

    public final DeviceListFragment fragment;
    public final String[] permissions;

    public AddDevicePermissionAction(DeviceListFragment fragment, String[] permissions) {
        this.fragment = fragment;
        this.permissions = permissions;
    }

    @Override public final void onConfirm() {
        PermissionsUtil.requestPermission(
            fragment.requireActivity().getClass().getSimpleName(),
            permissions,
            new AddDevicePermissionCallback(this)
        );
    }

    /**
     * Declining does nothing: no permission request is made and no screen opens.
     */
    @Override public final void onCancel() {
    }
}
