/*
 * Connection-state callback that DeviceManager.connectSpp attaches to one DeviceAddressSource. On
 * connect it registers a device-info handler on that source's comm manager, sends a
 * DeviceInfoRequest and then tells all DeviceManager listeners the state is 2. On disconnect it
 * reports state 0. Authentication results are ignored.
 */
package app.device;

import android.bluetooth.BluetoothDevice;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.g_2;
import com.galvozo.devicemanager.cmd.payloadhandler.MtuPayloadHandler;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.models.ABDevice;
import com.selviro.lib.util.LogUtil;

import connection.DeviceAddressSource;

public final class DeviceConnectionCallback implements ABDevice.ConnectionStateCallback {
    public final DeviceManager deviceManager;
    public final DefaultDeviceCommManager commManager;
    public final DeviceAddressSource connection;
    /**
     * Kept for the disconnect log, because onDisconnected is given no device.
     */
    public final BluetoothDevice device;

    public DeviceConnectionCallback(DeviceManager deviceManager, DefaultDeviceCommManager commManager, DeviceAddressSource connection, BluetoothDevice device) {
        this.deviceManager = deviceManager;
        this.commManager = commManager;
        this.connection = connection;
        this.device = device;
    }

    @Override
    public void onConnected(BluetoothDevice device) {
        LogUtil.info("DeviceManager", "mac = " + device.getAddress() + " onConnected");
        DeviceCommManager manager = this.commManager;
        // The handler is registered before the request is sent, so a fast reply cannot arrive with
        // nothing registered for it. The same byte -1 serves as the key and as the request
        // argument.
        manager.registerDeviceInfoCallback((byte) -1, MtuPayloadHandler.class, new g_2(1, manager));
        manager.sendRequest(new DeviceInfoRequest((byte) -1));
        // 2 is the same state connectSpp announces for a source that is already connected.
        DeviceManager.notifyConnectionState(this.connection, 2);
    }

    @Override
    public void onDisconnected() {
        LogUtil.info("DeviceManager", "mac = " + this.device.getAddress() + " onDisconnected");
        DeviceManager.notifyConnectionState(this.connection, 0);
    }

    @Override
    public void onReceiveAuthResult(ABDevice device, boolean result) {
    }
}
