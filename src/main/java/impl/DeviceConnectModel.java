package impl;

import app.device.control.DeviceConnectionModel;
import listener.ConnectCallback;

/**
 * The device list's pending connect attempt under the name of the list adapter's clicks: the
 * callback and the MAC of the device being connected. The link's answers come through connection
 * (the page's app.device.control.DeviceConnectionModel), where the callback registers itself.
 */
public final class DeviceConnectModel {
    public final DeviceConnectionModel connection;
    public ConnectCallback callback;
    public String mac = "";

    public DeviceConnectModel(DeviceConnectionModel connection) {
        this.connection = connection;
    }
}
