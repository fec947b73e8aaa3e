package app.device;

/**
 * Process-wide DeviceManager, created once when this class is first used.
 */
public abstract class DeviceManagerHolder {
    public static final DeviceManager instance = new DeviceManager();
}
