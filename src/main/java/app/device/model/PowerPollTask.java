/*
 * Main-thread task for DevicePopCallback. Kind 0 detaches the controller's router from the device
 * power LiveData. Any other kind sends a simple device info request that asks for device power.
 */
package app.device.model;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;

/**
 * 耳机电量相关的主线程任务。
 * kind 为 0 时以 router 调用电量数据的 j，否则向设备请求电量信息。
 */
public final class PowerPollTask implements Runnable {
    public final int kind;
    public final DevicePopCallback owner;

    public PowerPollTask(DevicePopCallback owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                DevicePopController controller = (DevicePopController) owner.target;
                DefaultDeviceCommManager commManager = controller.commManager;
                // Skipped when no comm manager is set.
                if (commManager != null) {
                    commManager.getDevicePower().removeObserver(controller.router);
                }
                break;
            }

            // Unlike kind 0, this has no null check, so commManager must be set when this kind is
            // posted.
            default: {
                ((DevicePopController) owner.target).commManager.sendRequest(
                        DeviceInfoRequest.simpleInfoRequest().requireDevicePower());
                break;
            }
        }
    }
}
