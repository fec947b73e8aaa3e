package app.device;

/**
 * The app's one open-screen list as ManagerHolder holds it (see ActivityCollector).
 */
public final class BluetoothDeviceManager extends ActivityStack {
}
