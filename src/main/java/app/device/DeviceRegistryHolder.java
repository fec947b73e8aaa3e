package app.device;

/**
 * Holder of the process-wide registry under the name some classes use.
 */
public abstract class DeviceRegistryHolder {
    public static final DeviceManager instance = DeviceRegistry.instance;
    public static final DeviceManager INSTANCE = DeviceRegistry.instance;
}
