/*
 * Permission result callback for the device-list add flow. On success it opens DeviceAddActivity
 * from the requesting fragment with filter_pid 0, and a refusal does nothing.
 */
package app.device.listener;

import android.content.Intent;

import com.selviro.lib.util.PermissionsUtil;
import com.selviro.yinpage.ui.DeviceAddActivity;

/**
 * 权限请求回调
 */
public final class DeviceAddPermissionCallback implements PermissionsUtil.IRequestCallback {
    public final DeviceListPermissionRequest requester;

    public DeviceAddPermissionCallback(DeviceListPermissionRequest requester) {
        this.requester = requester;
    }

    @Override
    public final void onFailed() {
    }

    @Override
    public final void onSuccess() {
        // 权限申请成功，跳转添加设备页
        Intent intent = new Intent(requester.fragment.requireActivity(), DeviceAddActivity.class);
        // Passed as an int extra, so the receiving screen must read it with getIntExtra.
        intent.putExtra("filter_pid", 0);
        requester.fragment.startActivity(intent);
    }
}
