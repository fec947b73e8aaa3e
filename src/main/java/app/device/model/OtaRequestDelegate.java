/*
 * Sends OtaManager's requests through the model's comm manager, with or without a response
 * callback. With no comm manager the request is dropped silently, and a given callback is never
 * invoked.
 */
package app.device.model;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.fota.OtaManager;

/**
 * OTA 命令请求代理。
 * 负责将 OTA 固件更新流程中的各个指令发送到当前连接的蓝牙设备。
 */
public final class OtaRequestDelegate implements OtaManager.RequestDelegate {
    public final BtUpgradeModel owner;

    @Override
    public final void sendRequest(Request request) {
        DeviceCommManager manager = owner.commManager;
        if (manager == null) {
            return;
        }
        manager.sendRequest(request);
    }

    @Override
    public final void sendRequest(Request request, DeviceCommManager.RequestCallback callback) {
        DefaultDeviceCommManager manager = owner.commManager;
        if (manager == null) {
            return;
        }
        manager.sendRequest(request, callback);
    }

    public OtaRequestDelegate(BtUpgradeModel owner) {
        this.owner = owner;
    }
}
