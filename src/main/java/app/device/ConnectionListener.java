/*
 * Tracks one device's link for DeviceRegistry. On connect it registers an MTU payload handler for
 * the device-info reply, sends a DeviceInfoRequest and sets the session state to 2. On disconnect
 * it sets the state to 0. The connect log uses the device handed to the callback, while the
 * disconnect log uses the device stored at construction.
 */
package app.device;

import android.bluetooth.BluetoothDevice;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.cmd.payloadhandler.MtuPayloadHandler;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.models.ABDevice;
import com.selviro.lib.util.LogUtil;

import connection.DeviceAddressSource;

public final class ConnectionListener implements ABDevice.ConnectionStateCallback {

    public final DeviceRegistry manager;
    public final DefaultDeviceCommManager commManager;
    public final DeviceAddressSource session;
    public final BluetoothDevice device;

    public ConnectionListener(DeviceRegistry deviceManager, DefaultDeviceCommManager deviceCommManager, DeviceAddressSource updateEvent, BluetoothDevice bluetoothDevice) {
        this.manager = deviceManager;
        this.commManager = deviceCommManager;
        this.session = updateEvent;
        this.device = bluetoothDevice;
    }


    @Override
    public final void onConnected(BluetoothDevice bluetoothDevice) {
        LogUtil.info("DeviceManager", "mac = " + bluetoothDevice.getAddress() + " onConnected");
        this.manager.getClass();

        // The handler for the device-info reply is registered before the request goes out, so a
        // reply that comes back quickly already has a handler.
        this.commManager.registerDeviceInfoCallback((byte) -1, MtuPayloadHandler.class, new com.galvozo.devicemanager.g_2(1, this.commManager));
        this.commManager.sendRequest(new DeviceInfoRequest((byte) -1));

        DeviceAddressSource updateEvent = this.session;
        int state = 2;
        DeviceRegistry.updateState(updateEvent, state);
    }

    @Override
    public final void onDisconnected() {
        LogUtil.info("DeviceManager", "mac = " + this.device.getAddress() + " onDisconnected");
        this.manager.getClass();
        DeviceAddressSource updateEvent = this.session;
        int state = 0;
        DeviceRegistry.updateState(updateEvent, state);
    }

    @Override
    public final void onReceiveAuthResult(ABDevice device, boolean success) {
        // Authentication results are ignored; only connect and disconnect change the session
        // state.
        return;
    }
}
