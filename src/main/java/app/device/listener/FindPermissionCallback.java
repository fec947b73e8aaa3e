/*
 * Permission result callback for the find-device flow. On success it jumps from the requesting
 * fragment's activity to DeviceFindActivity through ActivityUtil, and on failure nothing happens.
 */
package app.device.listener;

import com.selviro.lib.util.ActivityUtil;
import com.selviro.lib.util.PermissionsUtil;
import com.selviro.yinpage.ui.DeviceFindActivity;

public final class FindPermissionCallback implements PermissionsUtil.IRequestCallback {
    public final FindPermissionRequest requester;

    public FindPermissionCallback(FindPermissionRequest requester) {
        this.requester = requester;
    }

    @Override
    public final void onFailed() {
    }

    @Override
    public final void onSuccess() {
        FindPermissionRequest request = this.requester;
        // requireActivity throws IllegalStateException if the fragment has detached before the
        // grant arrives.
        ActivityUtil.jump(request.fragment.requireActivity(), DeviceFindActivity.class);
    }
}
