/*
 * Holds one BluetoothScanManager, created when this class is initialised.
 */
package app.device;

public abstract class ScanManagerHolder {

    public static final BluetoothScanManager instance = new BluetoothScanManager();
}
