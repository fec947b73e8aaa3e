/*
 * Exposes ActivityCollector.INSTANCE, cast to BluetoothDeviceManager, under three static names
 * that all refer to the same object.
 */
package app.device;

public abstract class ManagerHolder {

    /**
     * The app's one open-screen list (ActivityCollector.INSTANCE).
     */
    public static final BluetoothDeviceManager instance = (BluetoothDeviceManager) ActivityCollector.INSTANCE;
    public static final BluetoothDeviceManager INSTANCE = instance;
    public static final BluetoothDeviceManager activityStack = instance;
}
