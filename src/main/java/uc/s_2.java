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

    /** Throws IllegalStateException unless called on the main thread (the camera capture code's check). */
    public static void h() {
        if (android.os.Looper.getMainLooper() != android.os.Looper.myLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
