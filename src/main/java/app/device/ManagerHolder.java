package app.device;

public abstract class ManagerHolder {

    /**
     * Single shared manager, created eagerly when this holder class is first initialized.
     */
    public static final BluetoothDeviceManager instance = new BluetoothDeviceManager();
}
