/*
 * Permission result callback for the first-pair flow, matching the device-list one: success opens
 * DeviceAddActivity from FirstPairFragment's activity, and failure is ignored.
 */
package app.device.listener;

import android.content.Intent;

import com.selviro.lib.util.PermissionsUtil;
import com.selviro.yinpage.ui.DeviceAddActivity;

/**
 * 权限请求回调
 */
public final class FirstPairPermissionCallback implements PermissionsUtil.IRequestCallback {
    public final FirstPairPermissionRequest requester;

    public FirstPairPermissionCallback(FirstPairPermissionRequest requester) {
        this.requester = requester;
    }

    @Override
    public final void onFailed() {
    }

    @Override
    public final void onSuccess() {
        // 权限申请成功回调时执行跳转逻辑
        Intent intent = new Intent(requester.fragment.requireActivity(), DeviceAddActivity.class);
        intent.putExtra("filter_pid", 0); // filter_pid 为 0
        requester.fragment.startActivity(intent);
    }
}
