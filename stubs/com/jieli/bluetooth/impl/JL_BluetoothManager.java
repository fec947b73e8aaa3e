// Stands in for the Jieli Bluetooth SDK (com.jieli.bluetooth): the link layer. It holds the raw data link
// (getBtOperation) and, under RCSPController, the connection attempt in progress; g() completes it once
// the earbuds have answered.
package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothDevice;

import com.jieli.standin.Earbuds;

public class JL_BluetoothManager {
    /** Called with the earbuds that answered the attempt, once it is complete. */
    public interface ConnectListener {
        void onLinked(BluetoothDevice device, Earbuds earbuds);
    }

    private BluetoothDevice connectingDevice;
    private ConnectListener connectListener;
    private BluetoothOperationImpl btOperation;

    public synchronized BluetoothOperationImpl getBtOperation() {
        if (btOperation == null) {
            btOperation = new BluetoothOperationImpl();
        }
        return btOperation;
    }

    public boolean isConnecting(BluetoothDevice device) {
        return connectingDevice != null && device != null
                && connectingDevice.getAddress().equalsIgnoreCase(device.getAddress());
    }

    public void startConnect(BluetoothDevice device, ConnectListener listener) {
        connectingDevice = device;
        connectListener = listener;
    }

    /** Drops the attempt in progress, so that a later g() completes nothing. */
    public void cancelConnect() {
        connectingDevice = null;
        connectListener = null;
    }

    /** Completes the attempt in progress with the earbuds at its address (null: none answered). */
    public static void g(JL_BluetoothManager manager) {
        BluetoothDevice device = manager.connectingDevice;
        ConnectListener listener = manager.connectListener;
        manager.cancelConnect();
        if (device != null && listener != null) {
            listener.onLinked(device, Earbuds.find(device));
        }
    }
}
