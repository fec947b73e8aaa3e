/*
 * Base class for scan observers; every callback is empty, so subclasses override only the events
 * they need.
 */
package app.device;

import android.bluetooth.BluetoothDevice;

import com.selviro.yinpage.data.BleAdvMsg;

public abstract class ScanListener {
    public void onAdvertisementReceived(BluetoothDevice device, BleAdvMsg msg) {}

    public void onDeviceLost(int deviceId, BluetoothDevice device) {}

    public void onConnectionChanged(int connectionState, BluetoothDevice device) {}
}
