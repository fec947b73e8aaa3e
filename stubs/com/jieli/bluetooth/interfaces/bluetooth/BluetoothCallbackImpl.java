// Stands in for the Jieli Bluetooth SDK (com.jieli.bluetooth): the raw link events (BLE and SPP) of
// BluetoothOperationImpl, delivered on the main thread. Subclasses override what they need.
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

public abstract class BluetoothCallbackImpl {
    /** status: 0 disconnected, 1 connected, 2 connection failed, 3 connecting. */
    public void onConnection(BluetoothDevice device, int status) {
    }

    public void onBleConnection(BluetoothDevice device, int status) {
    }

    /** The data block (payload size) of a BLE link changed. */
    public void onBleDataBlockChanged(BluetoothDevice device, int block, int status) {
    }

    public void onBleDataNotification(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] data) {
    }

    public void onSppDataNotification(BluetoothDevice device, byte[] data) {
    }
}
