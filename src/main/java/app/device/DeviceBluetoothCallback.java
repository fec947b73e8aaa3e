/*
 * Passes Bluetooth library events to a DeviceSession owner and keeps the owner's connectedDevice
 * up to date. BLE and SPP data notifications reach owner.onReceiveDeviceData only when
 * DeviceAddrManager matches the sender to owner.connectedDevice. Connection events can adopt the
 * device, report its MTU, forward the status to owner.onBtDeviceConnection and clear the device
 * again. The code here both reads and writes owner.connectedDevice, so the order of those steps
 * decides what the owner sees.
 */
package app.device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import com.jieli.bluetooth.interfaces.bluetooth.BluetoothCallbackImpl;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.jl_bt_ota.tool.DeviceReConnectManager;
import com.selviro.lib.util.LogUtil;

import java.util.UUID;

public final class DeviceBluetoothCallback extends BluetoothCallbackImpl {
    /**
     * The session that receives every forwarded event; its connectedDevice field is read and
     * changed by this callback.
     */
    public final DeviceSession owner;

    public DeviceBluetoothCallback(DeviceSession owner) {
        this.owner = owner;
    }

    @Override
    public void onBleConnection(BluetoothDevice device, int status) {
        // The base-class handling runs first, then the event is logged under the session's tag.
        super.onBleConnection(device, status);
        LogUtil.info(DeviceSession.getBleConnectionTag(this.owner), "device = " + device.getAddress() + " status = " + status);
    }

    @Override
    public void onBleDataBlockChanged(BluetoothDevice device, int block, int status) {
        DeviceSession owner = this.owner;
        BluetoothGatt gatt = owner.bluetoothManager.getBtOperation().getDeviceGatt(device);
        // The block size is passed plus 3, so block 20 arrives as 23. This is the same offset
        // onConnection adds to getBleMtu, so onMtuChanged gets values in one form from both paths.
        owner.onMtuChanged(gatt, block + 3, status);
    }

    @Override
    public void onBleDataNotification(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] data) {
        DeviceSession owner = this.owner;
        LogUtil.debug(DeviceSession.getNotificationTag(owner), "onBleDataNotification ::: device : " + BluetoothUtil.printBtDeviceInfo(device) + ", data : " + CHexConver.byte2HexStr(data));
        // Data from any device other than the session's connected one is logged but dropped.
        if (DeviceAddrManager.getInstance().isMatchDevice(owner.connectedDevice, device)) {
            owner.onReceiveDeviceData(device, data);
        }
    }

    @Override
    public void onConnection(BluetoothDevice device, int status) {
        DeviceSession owner = this.owner;
        LogUtil.info(DeviceSession.getConnectionTag(owner), "onConnection ::: device : " + BluetoothUtil.printBtDeviceInfo(device) + ", status : " + status);
        // On status 1 the device is adopted only when the session has none yet or the reconnect
        // manager reports it as the device being reconnected, so an unrelated device cannot
        // replace the current one.
        if (status == 1) {
            BluetoothDevice d = owner.connectedDevice;
            if (d == null || DeviceReConnectManager.getInstance(owner).checkIsReconnectDevice(device)) {
                owner.setConnectedDevice(device);
            }
            if (owner.bluetoothManager.getBtOperation().isConnectedBLEDevice(device)) {
                int mtu = owner.bluetoothManager.getBtOperation().getBleMtu(device);
                // The MTU is reported, with status 0, only for a BLE link that already has a GATT.
                if (owner.bluetoothManager.getBtOperation().getDeviceGatt(device) != null) {
                    BluetoothGatt gatt = owner.bluetoothManager.getBtOperation().getDeviceGatt(device);
                    int mtuPlus3 = mtu + 3;
                    owner.onMtuChanged(gatt, mtuPlus3, 0);
                }
            }
        }
        // The device is set before this check and cleared after it. A device adopted on status 1
        // therefore reaches onBtDeviceConnection, and on status 2 or 0 the owner is told before
        // connectedDevice becomes null.
        if (BluetoothUtil.deviceEquals(device, owner.connectedDevice)) {
            owner.onBtDeviceConnection(device, status);
        }
        if ((status == 2 || status == 0) && BluetoothUtil.deviceEquals(device, owner.connectedDevice)) {
            owner.setConnectedDevice(null);
        }
    }

    @Override
    public void onSppDataNotification(BluetoothDevice device, byte[] data) {
        DeviceAddrManager instance = DeviceAddrManager.getInstance();
        DeviceSession session = this.owner;
        // Applies the same sender filter as the BLE path, without logging.
        if (instance.isMatchDevice(session.connectedDevice, device)) {
            session.onReceiveDeviceData(device, data);
        }
    }
}
