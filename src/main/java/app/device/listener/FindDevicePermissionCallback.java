/*
 * Permission result handler for FindDevicePermissionAction: once granted it opens
 * DeviceFindActivity from the action's fragment through ActivityUtil, and a denial does nothing.
 */
package app.device.listener;

import com.selviro.lib.util.ActivityUtil;
import com.selviro.lib.util.PermissionsUtil;
import com.selviro.yinpage.ui.DeviceFindActivity;

public final class FindDevicePermissionCallback implements PermissionsUtil.IRequestCallback {

    public final FindDevicePermissionAction owner;

    public FindDevicePermissionCallback(FindDevicePermissionAction owner) {
        this.owner = owner;
    }

    @Override public final void onSuccess() {
        ActivityUtil.jump(owner.fragment2.requireActivity(), DeviceFindActivity.class);
    }

    @Override public final void onFailed() {
    }
}
