// Stands in for the Jieli Bluetooth SDK (com.jieli.bluetooth): the history of connected earbuds, and
// which addresses (classic and BLE) belong to the same earbuds.
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.standin.Earbuds;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public class DeviceAddrManager {
    private static DeviceAddrManager instance;

    private final Set<String> history = new LinkedHashSet<>();

    public static synchronized DeviceAddrManager getInstance() {
        if (instance == null) {
            instance = new DeviceAddrManager();
        }
        return instance;
    }

    public void addHistoryBluetoothDevice(BluetoothDevice device) {
        history.add(device.getAddress().toUpperCase(Locale.US));
    }

    public void removeHistoryBluetoothDevice(String address) {
        if (address != null) {
            history.remove(address.toUpperCase(Locale.US));
        }
    }

    public boolean isHistoryBluetoothDevice(String address) {
        return address != null && history.contains(address.toUpperCase(Locale.US));
    }

    /** Same address, or the classic and the BLE address of the same earbuds. */
    public boolean isMatchDevice(BluetoothDevice a, BluetoothDevice b) {
        if (a == null || b == null) {
            return false;
        }
        if (a.getAddress().equalsIgnoreCase(b.getAddress())) {
            return true;
        }
        Earbuds earbuds = Earbuds.find(a);
        return earbuds != null && earbuds == Earbuds.find(b);
    }
}
