/*
 * Dialog callback for the first-pair permission prompt: confirm requests the given permissions and
 * routes the answer to FirstPairPermissionCallback, which opens the add-device screen.
 */
package app.device.listener;

import com.selviro.lib.util.PermissionsUtil;
import com.selviro.yinpage.ui.fragment.FirstPairFragment;

import app.dialog.DialogCallback;

/**
 * 权限请求执行
 */
public final class FirstPairPermissionRequest implements DialogCallback {
    public final FirstPairFragment fragment;
    public final String[] permissions;

    public FirstPairPermissionRequest(FirstPairFragment fragment, String[] permissions) {
        this.fragment = fragment;
        this.permissions = permissions;
    }

    @Override
    public final void onCancel() {
        // 取消不执行任何操作
    }

    @Override
    public final void onConfirm() {
        // 确认后申请权限
        String TAG = fragment.requireActivity().getClass().getSimpleName();
        FirstPairPermissionCallback callback = new FirstPairPermissionCallback(this);
        PermissionsUtil.requestPermission(TAG, this.permissions, callback);
    }
}
