// Stands in for the Jieli Bluetooth SDK (com.jieli.bluetooth): which earbuds are connected over RCSP,
// and their device information.
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.standin.Earbuds;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DeviceStatusManager {
    private static DeviceStatusManager instance;

    private final Map<String, Earbuds> connected = new HashMap<>();

    public static synchronized DeviceStatusManager getInstance() {
        if (instance == null) {
            instance = new DeviceStatusManager();
        }
        return instance;
    }

    private static String key(BluetoothDevice device) {
        return device.getAddress().toUpperCase(Locale.US);
    }

    public void onConnected(BluetoothDevice device, Earbuds earbuds) {
        connected.put(key(device), earbuds);
    }

    public void onDisconnected(BluetoothDevice device) {
        connected.remove(key(device));
    }

    /** The earbuds connected under this device, or null. */
    public Earbuds getEarbuds(BluetoothDevice device) {
        return device == null ? null : connected.get(key(device));
    }

    /** Name, firmware version and ids of the connected earbuds; null when the device is not connected. */
    public TargetInfoResponse getDeviceInfo(BluetoothDevice device) {
        Earbuds earbuds = getEarbuds(device);
        if (earbuds == null) {
            return null;
        }
        return new TargetInfoResponse(earbuds.getDeviceName(), earbuds.getVersionName(), earbuds.pid, earbuds.vid);
    }

    /** Both earbuds are linked to each other; false when the device is not connected. */
    public boolean isTwsConnected(BluetoothDevice device) {
        Earbuds earbuds = getEarbuds(device);
        return earbuds != null && earbuds.isTwsConnected();
    }
}
