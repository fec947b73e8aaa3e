package uc;

import android.bluetooth.BluetoothAdapter;

/** Bluetooth address helper under the shrunk name AppController uses. */
public final class s_2 {

    private s_2() {
    }

    /** True when address is a valid Bluetooth MAC ("AA:BB:CC:DD:EE:FF", upper case hex). */
    public static boolean M(String address) {
        return BluetoothAdapter.checkBluetoothAddress(address);
    }
}
