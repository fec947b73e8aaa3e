package sdk;

import device.DeviceManager;

/** The one AI device registration of the record-card home. */
public final class DeviceHolder {
    public static final DeviceManager manager = new DeviceManager();

    private DeviceHolder() {
    }
}
