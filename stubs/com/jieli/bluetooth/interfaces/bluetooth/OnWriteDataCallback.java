// Stands in for the Jieli Bluetooth SDK (com.jieli.bluetooth): the outcome of one BLE write.
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

public interface OnWriteDataCallback {
    void onBleResult(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, boolean success, byte[] data);
}
