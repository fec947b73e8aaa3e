// Stands in for the Jieli Bluetooth SDK (com.jieli.bluetooth): the link authentication, of which the
// app only provides the write path.
package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothDevice;

public class RcspAuth {
    /** Writes authentication bytes to the earbuds; true when they were sent. */
    public interface IRcspAuthOp {
        boolean sendAuthDataToDevice(BluetoothDevice device, byte[] data);
    }
}
