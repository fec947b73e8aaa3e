/*
 * Relays device-list changes to a screen and settles one pending connect operation. An instance
 * initializer registers each object with RCSPController and with DeviceRegistry, so every instance
 * gets events from both. List events hand a device list to infoListener when one is set.
 * Connection events from either source are matched against connectedAddress: a success or failure
 * state calls upgradeCallback once and then clears it, so a second matching event finds nothing to
 * call. Some states also record the device's address as the registry's current MAC.
 */
package app.device.model;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.yinpage.data.DeviceInfo;

import app.device.DeviceCallback2;
import app.device.DeviceRegistry;
import app.device.DeviceRegistryHolder;
import connection.DeviceAddressSource;
import app.listener.MultiCallbackHandler;
import app.ui.listeners.MultiTypeCallback;

import java.util.ArrayList;

public final class RcspEventCallbackImpl extends BTRcspEventCallback implements DeviceCallback2 {
    public final RCSPController rcspController = RCSPController.getInstance();
    /**
     * An event settles upgradeCallback only when its device address equals this value.
     */
    public String connectedAddress = "";
    /**
     * Gets list updates; events arriving while it is null are dropped.
     */
    public MultiTypeCallback infoListener;
    /**
     * Holds the pending operation; cleared after its first success or failure report.
     */
    public MultiCallbackHandler upgradeCallback;

    {
        // Runs before any constructor body, so both registrations happen however the object is
        // built.
        rcspController.addBTRcspEventCallback(this);
        DeviceRegistry.register(this);
    }

    @Override // app.device.DeviceCallback2
    public void onDisconnected() {
        MultiTypeCallback multiTypeCallback = this.infoListener;
        if (multiTypeCallback != null) {

            // Refreshes from the registry's full list rather than from any data carried by the
            // event.
            multiTypeCallback.updateDeviceList(DeviceRegistry.getDevices());
        }
    }
    @Override // app.device.DeviceCallback2
    public void onDevicesFound(ArrayList<DeviceInfo> devices) {
        MultiTypeCallback multiTypeCallback = this.infoListener;
        if (multiTypeCallback != null) {
            multiTypeCallback.updateDeviceList(devices);
        }
    }
    @Override // app.device.DeviceCallback2
    public void onDeviceConnected(DeviceInfo device) {
        MultiTypeCallback multiTypeCallback = this.infoListener;
        if (multiTypeCallback != null) {
            multiTypeCallback.updateDeviceList(DeviceRegistry.getDevices());
        }
    }

    @Override // app.device.DeviceCallback2
    public void onDataReceived(DeviceAddressSource deviceEvent, int i) {
        String address = deviceEvent.getAddress();
        // May return null; the address comparisons below check for that.
        BluetoothDevice bluetoothDevice = BluetoothUtil.getBluetoothDevice(address);
        // State 2 records the address as currentMac when it is a valid Bluetooth address, then
        // reports success if it is the awaited device; state 0 for that device reports failure;
        // other states are ignored.
        if (i == 2) {
            DeviceRegistry registry = DeviceRegistryHolder.instance;
            if (BluetoothUtil.isBluetoothAddress(address)) {
                registry.currentMac = address;
            }
            if (bluetoothDevice != null && bluetoothDevice.getAddress().equals(this.connectedAddress)) {
                MultiCallbackHandler opCallback = this.upgradeCallback;
                if (opCallback != null) {
                    opCallback.onConnectSuccess();
                    // Here the field is cleared only when a callback was waiting, unlike
                    // onConnection, which clears it for any matching event.
                    this.upgradeCallback = null;
                }
            }
        } else if (i == 0 && bluetoothDevice != null && bluetoothDevice.getAddress().equals(this.connectedAddress)) {
            MultiCallbackHandler opCallback2 = this.upgradeCallback;
            if (opCallback2 != null) {
                opCallback2.onFail();
                this.upgradeCallback = null;
            }
        }
    }

    @Override // com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback
    public void onConnection(BluetoothDevice device, int status) {
        // The base class sees the event first.
        super.onConnection(device, status);
        // States 1 and 4 complete the pending operation for the awaited device, 0 and 2 fail it
        switch (status) {
            case 1:
            case 4:
                if (device.getAddress().equals(this.connectedAddress)) {
                    MultiCallbackHandler opCallback = this.upgradeCallback;
                    if (opCallback != null) {
                        opCallback.onConnectSuccess();
                    }
                    this.upgradeCallback = null;
                }
                break;
            case 0:
            case 2:
                if (device.getAddress().equals(this.connectedAddress)) {
                    MultiCallbackHandler opCallback = this.upgradeCallback;
                    if (opCallback != null) {
                        opCallback.onFail();
                    }
                    this.upgradeCallback = null;
                }
                break;
        }
        if (status != 0) {
            if (status != 1) {
                if (status != 2) {
                    return;
                }
            } else {
                // Only status 1 records the address as currentMac, and only when it is a valid
                // Bluetooth address.
                DeviceRegistry registry = DeviceRegistryHolder.instance;
                String address = device.getAddress();
                if (BluetoothUtil.isBluetoothAddress(address)) {
                    registry.currentMac = address;
                }
                device.getAddress().equals(registry.currentMac);
                return;
            }
        }
        device.getAddress().equals(DeviceRegistryHolder.instance.currentMac);
    }
}
