package scheduling;

import android.bluetooth.BluetoothDevice;

import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.DeviceInfo;

import app.device.DeviceListener;
import app.device.DeviceManager;

/**
 * Runs a while after a device was reported lost: the record's connected flag is set from the
 * phone's own Bluetooth link to that address, and the listeners are told when it changed.
 */
public final class DeviceLostTask implements Runnable {
    public final DeviceManager manager;
    public final int reason;
    public final BluetoothDevice device;
    public final int kind;

    public DeviceLostTask(DeviceManager manager, int reason, BluetoothDevice device, int kind) {
        this.manager = manager;
        this.reason = reason;
        this.device = device;
        this.kind = kind;
    }

    @Override
    public void run() {
        String mac = device.getAddress();
        DeviceInfo deviceInfo = DeviceManager.getDeviceInfo(mac);
        if (deviceInfo == null) {
            return;
        }
        boolean linked = manager.isConnected(mac) || BluetoothUtil.isConnectClassicBT(mac);
        LogUtil.info("DeviceManager", "device lost " + mac + " reason = " + reason + " linked = " + linked);
        if (deviceInfo.isConnected() != linked) {
            deviceInfo.setConnected(linked);
            for (DeviceListener listener : DeviceManager.listeners) {
                listener.onStateChanged();
            }
        }
    }
}
