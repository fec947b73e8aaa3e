/*
 * Dialog callback that, on confirm, requests the stored permissions and hands the outcome to
 * DeviceAddPermissionCallback; cancel does nothing.
 */
package app.device.listener;

import com.selviro.lib.util.PermissionsUtil;
import com.selviro.yinpage.ui.fragment.DeviceListFragment;

import app.dialog.DialogCallback;

/**
 * 权限请求执行
 */
public final class DeviceListPermissionRequest implements DialogCallback {
    public final DeviceListFragment fragment;
    // 需要申请的权限
    public final String[] permissions;

    public DeviceListPermissionRequest(DeviceListFragment fragment, String[] permissions) {
        this.fragment = fragment;
        this.permissions = permissions;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        // 确认后申请权限
        String TAG = fragment.requireActivity().getClass().getSimpleName();
        DeviceAddPermissionCallback callback = new DeviceAddPermissionCallback(this);
        PermissionsUtil.requestPermission(TAG, this.permissions, callback);
    }
}
