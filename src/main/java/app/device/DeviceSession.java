package app.device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import com.jieli.bluetooth.impl.JL_BluetoothManager;
import com.selviro.lib.util.LogUtil;

/**
 * Firmware update session of RCSP earbuds: the OTA updater bound to the one device it tracks as
 * connected, fed by DeviceBluetoothCallback with the link's events, data and MTU.
 */
public class DeviceSession extends OtaUpgrader {
    private static final String TAG = "DeviceSession";

    public final JL_BluetoothManager bluetoothManager;
    public BluetoothDevice connectedDevice;
    /** Largest packet the link takes (MTU), 0 while unknown. */
    public int mtu;

    public DeviceSession(JL_BluetoothManager bluetoothManager) {
        this.bluetoothManager = bluetoothManager;
    }

    public static String getBleConnectionTag(DeviceSession session) {
        return TAG + "-ble";
    }

    public static String getNotificationTag(DeviceSession session) {
        return TAG + "-data";
    }

    public static String getConnectionTag(DeviceSession session) {
        return TAG + "-connection";
    }

    public void setConnectedDevice(BluetoothDevice device) {
        connectedDevice = device;
    }

    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        if (status == 0) {
            this.mtu = mtu;
        }
        LogUtil.info(TAG, "onMtuChanged mtu = " + mtu + " status = " + status);
    }

    /** Bytes the tracked device sent during the update. */
    public void onReceiveDeviceData(BluetoothDevice device, byte[] data) {
        LogUtil.debug(TAG, "onReceiveDeviceData " + device.getAddress() + " length = " + (data == null ? 0 : data.length));
    }

    /** The tracked device's link changed (1 connected, 0 or 2 gone). */
    public void onBtDeviceConnection(BluetoothDevice device, int status) {
        LogUtil.info(TAG, "onBtDeviceConnection " + device.getAddress() + " status = " + status);
    }
}
