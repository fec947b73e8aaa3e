package app.device;

/**
 * Process-wide DeviceManager (the one DeviceRegistry creates).
 */
public abstract class DeviceManagerHolder {
    public static final DeviceManager instance = DeviceRegistry.instance;
}
