/*
 * Watches connection events from two sources, the RCSP controller through onConnection and
 * DeviceManager through onConnectionChanged, to finish one pending connect request and keep the
 * device list in callback current. A caller sets pendingAddress and pendingCallback. The first
 * matching event that counts as success calls onDeviceClicked, one that counts as failure calls
 * onFail, and either way pendingCallback is cleared so it fires at most once. Both sources also
 * record a connected Bluetooth address as DeviceManager's currentMac. The constructor registers
 * with both sources.
 */
package app.device.control;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.yinpage.data.DeviceInfo;

import java.util.ArrayList;

import app.bus.ActionDispatcher;
import app.device.DeviceListener;
import app.device.DeviceManager;
import app.device.DeviceManagerHolder;
import connection.DeviceAddressSource;
import app.ime.CallbackRouter;

final public class DeviceConnectionModel extends BTRcspEventCallback
        implements DeviceListener {

    public CallbackRouter callback;
    public ActionDispatcher pendingCallback;
    public final RCSPController controller = RCSPController.getInstance();
    public String pendingAddress = "";

    public DeviceConnectionModel() {
        controller.addBTRcspEventCallback(this);
        DeviceManager.addListener(this);
    }

    @Override
    public void onStateChanged() {
        if (callback != null) {
            callback.onDevicesLoaded(DeviceManager.getAllDevices());
        }
    }

    @Override
    public void onConnectionChanged(DeviceAddressSource device, int state) {
        String address = device.getAddress();
        BluetoothDevice bluetoothDevice = BluetoothUtil.getBluetoothDevice(address);
        // For DeviceManager events, state 2 completes the pending request as a success and state 0
        // as a failure. All other states leave it pending.
        if (state == 2) {
            DeviceManager deviceManager = DeviceManagerHolder.INSTANCE;
            // Only a well-formed Bluetooth address replaces currentMac, so a malformed address
            // keeps the previous value.
            if (BluetoothUtil.isBluetoothAddress(address)) {
                deviceManager.currentMac = address;
            }
            // If the address yields no BluetoothDevice, this event cannot complete the pending
            // request, and it stays pending for a later event.
            if (bluetoothDevice != null && bluetoothDevice.getAddress().equals(pendingAddress)) {
                ActionDispatcher actionDispatcher = pendingCallback;
                if (actionDispatcher != null) {
                    actionDispatcher.onDeviceClicked();
                }
                pendingCallback = null;
            }
        } else if (state == 0 && bluetoothDevice != null && bluetoothDevice.getAddress().equals(pendingAddress)) {
            ActionDispatcher actionDispatcher = pendingCallback;
            if (actionDispatcher != null) {
                actionDispatcher.onFail();
            }
            pendingCallback = null;
        }
    }

    @Override
    public void onConnection(BluetoothDevice device, int state) {
        super.onConnection(device, state);
        // RCSP state codes are read differently from DeviceManager's. Codes 0 and 2 end the
        // pending request as a failure, codes 1 and 4 as a success, and any other code leaves it
        // pending.
        switch (state) {
            case 0:
            case 2: {
                if (device.getAddress().equals(pendingAddress)) {
                    ActionDispatcher failCallback = pendingCallback;
                    if (failCallback != null) {
                        failCallback.onFail();
                    }
                    pendingCallback = null;
                    break;
                }
                break;
            }
            case 1:
            case 4: {
                if (device.getAddress().equals(pendingAddress)) {
                    ActionDispatcher doneCallback = pendingCallback;
                    if (doneCallback != null) {
                        doneCallback.onDeviceClicked();
                    }
                    pendingCallback = null;
                    break;
                }
                break;
            }
            default:
                break;
        }
        switch (state) {
            // Of the RCSP states, only state 1 also stores the device's address as currentMac, and
            // only when the address is well formed.
            case 1: {
                DeviceManager deviceManager = DeviceManagerHolder.INSTANCE;
                String address = device.getAddress();
                if (BluetoothUtil.isBluetoothAddress(address)) {
                    deviceManager.currentMac = address;
                }
                device.getAddress().equals(deviceManager.currentMac);
                return;
            }
            case 0:
            case 2:
                device.getAddress().equals(DeviceManagerHolder.INSTANCE.currentMac);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDeviceListChanged(ArrayList<DeviceInfo> devices) {
        if (callback != null) {
            callback.onDevicesLoaded(devices);
        }
    }

    @Override
    public void onDeviceUpdated(DeviceInfo deviceInfo) {
        if (callback != null)
            callback.onDevicesLoaded(DeviceManager.getAllDevices());
    }
}
