package app.device;

import com.selviro.yinpage.data.DeviceInfo;

import java.util.ArrayList;

import connection.DeviceAddressSource;

/**
 * DeviceManager's listener as the scan model names its calls: the list changed or was loaded, a
 * record was updated, a link changed state.
 */
public interface DeviceEventListener extends DeviceListener {
    void onDevicesChanged();

    void onDeviceListLoaded(ArrayList list);

    void onDataReceived(DeviceAddressSource connection, int state);

    @Override
    default void onConnectionChanged(DeviceAddressSource connection, int state) {
        onDataReceived(connection, state);
    }

    @Override
    default void onDeviceListChanged(ArrayList<DeviceInfo> devices) {
        onDeviceListLoaded(devices);
    }

    @Override
    default void onStateChanged() {
        onDevicesChanged();
    }
}
