package app.device;

import com.selviro.yinpage.data.DeviceInfo;

import java.util.ArrayList;

import kb.DeviceEvent;

/**
 * Receives device discovery, connection, incoming data and disconnect events.
 */
public interface DeviceCallback2
{
    void onDevicesFound(ArrayList<DeviceInfo> mlist);

    void onDeviceConnected(DeviceInfo device);

    void onDataReceived(DeviceEvent event, int status);

    void onDisconnected();
}
