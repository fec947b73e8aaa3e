package app.device;

/**
 * Holder of the process-wide device registry under the names the screens use.
 */
public abstract class AppPrefs {
    public static final DeviceManager registry = DeviceRegistry.instance;
    public static final DeviceManager instance = DeviceRegistry.instance;
    public static final DeviceManager INSTANCE = DeviceRegistry.instance;
    public static final DeviceManager deviceRegistry = DeviceRegistry.instance;
}
