/*
 * All three fields refer to one DeviceManager object, so any of the names may be used.
 */
package app.device;

/**
 * Process-wide DeviceManager (the one DeviceRegistry creates).
 */
public abstract class DeviceManagerHolder {
    public static final DeviceManager instance = DeviceRegistry.instance;
    public static final DeviceManager INSTANCE = DeviceRegistry.instance;
    public static final DeviceManager manager = DeviceRegistry.instance;
}
