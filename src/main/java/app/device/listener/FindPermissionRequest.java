/*
 * Dialog callback for the find-device prompt: confirm starts a permission request tagged with the
 * fragment's TAG and answered by FindPermissionCallback; cancel is a no-op.
 */
package app.device.listener;

import com.selviro.lib.util.PermissionsUtil;
import com.selviro.yinpage.ui.fragment.DeviceFragment;

import app.dialog.DialogCallback;

public final class FindPermissionRequest implements DialogCallback {
    public final DeviceFragment fragment;

    public FindPermissionRequest(DeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {

        DeviceFragment fragment = this.fragment;
        String TAG = fragment.TAG;

        // 申请权限，成功后跳转设备查找页
        PermissionsUtil.requestPermission(TAG, com.bumptech.glide.d_2.m, new FindPermissionCallback(this));
    }
}
