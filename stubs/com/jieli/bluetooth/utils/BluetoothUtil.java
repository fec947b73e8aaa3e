// Stands in for the Jieli Bluetooth SDK (com.jieli.bluetooth): small helpers on BluetoothDevice.
package com.jieli.bluetooth.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

public final class BluetoothUtil {
    private BluetoothUtil() {
    }

    /** Same device when both are null or both have the same address. */
    public static boolean deviceEquals(BluetoothDevice a, BluetoothDevice b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.getAddress().equalsIgnoreCase(b.getAddress());
    }

    @SuppressLint("MissingPermission")
    public static String printBtDeviceInfo(BluetoothDevice device) {
        if (device == null) {
            return "null";
        }
        return "name = " + device.getName() + ", address = " + device.getAddress();
    }
}
