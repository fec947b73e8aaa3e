// Stands in for the Jieli OTA SDK (com.jieli.jl_bt_ota): remembers which earbuds an upgrade waits to see
// reconnected after they restart with the new firmware.
package com.jieli.jl_bt_ota.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;

import java.util.WeakHashMap;

public class DeviceReConnectManager {
    private static final WeakHashMap<BluetoothOTAManager, DeviceReConnectManager> INSTANCES = new WeakHashMap<>();

    private BluetoothDevice reconnectDevice;

    public static synchronized DeviceReConnectManager getInstance(BluetoothOTAManager manager) {
        DeviceReConnectManager instance = INSTANCES.get(manager);
        if (instance == null) {
            instance = new DeviceReConnectManager();
            INSTANCES.put(manager, instance);
        }
        return instance;
    }

    public void setReconnectDevice(BluetoothDevice device) {
        reconnectDevice = device;
    }

    public BluetoothDevice getReconnectDevice() {
        return reconnectDevice;
    }

    /** The device is the one (or belongs to the earbuds) being waited for. */
    public boolean checkIsReconnectDevice(BluetoothDevice device) {
        return reconnectDevice != null && DeviceAddrManager.getInstance().isMatchDevice(reconnectDevice, device);
    }
}
