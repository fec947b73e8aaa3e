package com.selviro.lib.util;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;

@SuppressLint("MissingPermission")
public class BluetoothUtil {

    private static final String TAG = "BluetoothUtil";

    public static boolean isBluetoothEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** True for a well-formed address such as "00:11:22:AA:BB:CC" (upper-case hex). */
    public static boolean isBluetoothAddress(String address) {
        return address != null && BluetoothAdapter.checkBluetoothAddress(address);
    }

    /** The remote device for a valid address, or null when the address or the adapter is missing. */
    public static BluetoothDevice getBluetoothDevice(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !isBluetoothAddress(address)) {
            return null;
        }
        return adapter.getRemoteDevice(address);
    }

    /** Two devices are the same when both exist and their addresses match. */
    public static boolean deviceEquals(BluetoothDevice device, BluetoothDevice other) {
        return device != null && other != null && device.getAddress().equals(other.getAddress());
    }

    /**
     * Whether a classic (BR/EDR) link to the device with this address is up. The platform keeps
     * this in BluetoothDevice.isConnected, which is not public, so it is read by reflection.
     */
    public static boolean isConnectClassicBT(String address) {
        BluetoothDevice device = getBluetoothDevice(address);
        if (device == null) {
            return false;
        }
        try {
            Method isConnected = BluetoothDevice.class.getMethod("isConnected");
            return Boolean.TRUE.equals(isConnected.invoke(device));
        } catch (Exception e) {
            LogUtil.error(TAG, "isConnectClassicBT error = " + e);
            return false;
        }
    }

    /** Name, address and type of the device for log lines. */
    public static String printBtDeviceInfo(BluetoothDevice device) {
        if (device == null) {
            return "null";
        }
        String name;
        try {
            name = device.getName();
        } catch (SecurityException e) {
            name = "";
        }
        return "name = " + name + ", address = " + device.getAddress() + ", type = " + device.getType();
    }
}
