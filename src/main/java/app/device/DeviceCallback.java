package app.device;

import android.bluetooth.BluetoothDevice;

import com.selviro.yinpage.data.BleAdvMsg;

/**
 * Every hook is an empty default, so subclasses override only the events they care about.
 */
public abstract class DeviceCallback {

    public void onDeviceConnectionChanged(int status, BluetoothDevice device) {
    }

    public void onDeviceBroadcast(BluetoothDevice device, BleAdvMsg msg) {
    }

    public void onDeviceStateChanged(int status, BluetoothDevice device) {
    }
}
