/*
 * Logs when a Bluetooth profile proxy connects or disconnects. Mode 0 expects the A2DP proxy and
 * any other mode expects the headset proxy. The cast throws ClassCastException if the delivered
 * proxy is of the other kind.
 */
package app.audio;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

import app.common.Logger;

public final class BluetoothServiceListener implements BluetoothProfile.ServiceListener {
    public final int mode;
    public final BleScanManager manager;

    public BluetoothServiceListener(BleScanManager manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final void onServiceConnected(int profile, BluetoothProfile service) {
        switch (this.mode) {
            case 0:
                Logger.info("BluetoothManager", "onServiceConnected i = " + profile + " profile =" + service);
                BluetoothA2dp a2dpProfile = (BluetoothA2dp) service;
                break;

            default:
                Logger.info("BluetoothManager", "onServiceConnected i = " + profile + " profile =" + service);
                BluetoothHeadset headsetProfile = (BluetoothHeadset) service;
                break;
        }
    }

    @Override
    public final void onServiceDisconnected(int profile) {
        // A disconnection is only logged, in both modes.
        switch (this.mode) {
            case 0:
                Logger.info("BluetoothManager", "onServiceDisconnected i = " + profile);
                break;

            default:
                Logger.info("BluetoothManager", "onServiceDisconnected i = " + profile);
                break;
        }
    }
}
