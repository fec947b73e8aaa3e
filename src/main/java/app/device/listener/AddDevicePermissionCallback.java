/*
 * Permission result handler for AddDevicePermissionAction: once granted it opens DeviceAddActivity
 * from the owner's fragment, and a denial does nothing.
 */
package app.device.listener;

import android.content.Intent;

import com.selviro.lib.util.PermissionsUtil;
import com.selviro.yinpage.ui.DeviceAddActivity;

public final class AddDevicePermissionCallback implements PermissionsUtil.IRequestCallback {

    public final AddDevicePermissionAction owner;

    public AddDevicePermissionCallback(AddDevicePermissionAction owner) {
        this.owner = owner;
    }

    @Override public final void onSuccess() {
        Intent intent = new Intent(owner.fragment.requireActivity(), DeviceAddActivity.class);
        // The code here always passes 0 under "filter_pid"; the add screen reads that key.
        intent.putExtra("filter_pid", 0);
        owner.fragment.startActivity(intent);
    }

    @Override public final void onFailed() {
    }
}
