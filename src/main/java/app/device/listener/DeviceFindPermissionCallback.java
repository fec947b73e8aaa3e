/*
 * Connects a granted runtime permission to device search: on success it opens DeviceFindActivity
 * from the fragment held by the prompt callback, and a refusal does nothing.
 */
package app.device.listener;

import com.selviro.lib.util.ActivityUtil;
import com.selviro.lib.util.PermissionsUtil;
import com.selviro.yinpage.ui.DeviceFindActivity;

public final class DeviceFindPermissionCallback implements PermissionsUtil.IRequestCallback {
    public final PermissionPromptCallback promptCallback;

    public DeviceFindPermissionCallback(PermissionPromptCallback promptCallback) {
        this.promptCallback = promptCallback;
    }

    @Override
    public final void onSuccess() {
        ActivityUtil.jump(this.promptCallback.fragment.requireContext(), DeviceFindActivity.class);
    }

    @Override
    public final void onFailed() {
    }
}
