package app.device;

/**
 * The device listener registry under the name the find-device screen uses: instance is the one
 * DeviceManager (DeviceRegistry.instance), whose addListener/removeListener take DeviceListeners.
 */
public final class ListenerRegistry {
    public static final DeviceManager instance = DeviceRegistry.instance;

    private ListenerRegistry() {
    }
}
