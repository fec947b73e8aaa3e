package app.device;

import android.bluetooth.BluetoothDevice;

import com.selviro.yinpage.data.BleAdvMsg;

/**
 * Every hook is an empty default, so subclasses override only the events they care about.
 * It is a ScanListener under other names, so it can sit in BluetoothScanManager.listeners: an
 * advert arrives as onDeviceBroadcast, a link change as onDeviceConnectionChanged and a lost
 * device as onDeviceStateChanged.
 */
public abstract class DeviceCallback extends ScanListener {

    @Override
    public void onAdvertisementReceived(BluetoothDevice device, BleAdvMsg msg) {
        onDeviceBroadcast(device, msg);
    }

    @Override
    public void onConnectionChanged(int connectionState, BluetoothDevice device) {
        onDeviceConnectionChanged(connectionState, device);
    }

    @Override
    public void onDeviceLost(int deviceId, BluetoothDevice device) {
        onDeviceStateChanged(deviceId, device);
    }

    public void onDeviceConnectionChanged(int status, BluetoothDevice device) {
    }

    public void onDeviceBroadcast(BluetoothDevice device, BleAdvMsg msg) {
    }

    public void onDeviceStateChanged(int status, BluetoothDevice device) {
    }
}
