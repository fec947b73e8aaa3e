package com.galvozo.devicemanager.models;

import android.bluetooth.BluetoothDevice;

/**
 * One data link to a pair of earbuds. The link reports its state to a ConnectionStateCallback
 * and hands every chunk of bytes, received or written, to a DataDelegate.
 */
public abstract class ABDevice {

    public interface ConnectionStateCallback {
        void onConnected(BluetoothDevice device);

        void onDisconnected();

        void onReceiveAuthResult(ABDevice device, boolean result);
    }

    public interface DataDelegate {
        void onReceiveData(byte[] data);

        void onWriteData(byte[] data);
    }

    public abstract String getAddress();
}
