package app.device;

import com.selviro.yinpage.data.DeviceInfo;

import java.util.ArrayList;

import connection.DeviceAddressSource;

/**
 * Receives device discovery, connection, incoming data and disconnect events.
 */
public interface DeviceCallback2 extends DeviceListener
{
    void onDevicesFound(ArrayList<DeviceInfo> mlist);

    void onDeviceConnected(DeviceInfo device);

    void onDataReceived(DeviceAddressSource event, int status);

    void onDisconnected();

    // DeviceManager calls listeners through DeviceListener; these hand each call to the method
    // above that receives the same event.
    @Override
    default void onConnectionChanged(DeviceAddressSource connection, int state) {
        onDataReceived(connection, state);
    }

    @Override
    default void onDeviceListChanged(ArrayList<DeviceInfo> devices) {
        onDevicesFound(devices);
    }

    @Override
    default void onStateChanged() {
        onDisconnected();
    }

    @Override
    default void onDeviceUpdated(DeviceInfo deviceInfo) {
        onDeviceConnected(deviceInfo);
    }
}
