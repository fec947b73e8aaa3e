package device;

import app.device.DeviceManager;

/** The one device registry under this holder's name (app.device.DeviceRegistryHolder holds it). */
public abstract class DeviceRegistryHolder {
    public static final DeviceManager instance = app.device.DeviceRegistryHolder.instance;
    public static final DeviceManager INSTANCE = app.device.DeviceRegistryHolder.INSTANCE;
}
