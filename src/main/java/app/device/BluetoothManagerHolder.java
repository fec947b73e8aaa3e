/*
 * Holds one BluetoothManager, built when this class is first initialized.
 */
package app.device;

public abstract class BluetoothManagerHolder {

    public static final BluetoothManager INSTANCE = new BluetoothManager();


}
