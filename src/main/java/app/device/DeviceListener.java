/*
 * Observer of DeviceManager: per-source connection states, full device-list replacements, general
 * state changes and single-device updates such as renames.
 */
package app.device;

import com.selviro.yinpage.data.DeviceInfo;

import connection.DeviceAddressSource;

import java.util.ArrayList;

public interface DeviceListener {
    void onConnectionChanged(DeviceAddressSource connection, int state);

    void onDeviceListChanged(ArrayList<DeviceInfo> devices);

    void onStateChanged();

    void onDeviceUpdated(DeviceInfo deviceInfo);
}
