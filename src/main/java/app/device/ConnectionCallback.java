package app.device;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver of the phone's Bluetooth link changes for a ScanListener (kind 0: the DeviceManager):
 * a link coming up is reported to onConnectionChanged as state 2, a link going down as state 0
 * and then as a lost device.
 */
public final class ConnectionCallback extends BroadcastReceiver {
    public final int kind;
    public final ScanListener owner;

    public ConnectionCallback(int kind, ScanListener owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (device == null) return;
        String action = intent.getAction();
        if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
            owner.onConnectionChanged(2, device);
        } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
            owner.onConnectionChanged(0, device);
            owner.onDeviceLost(1, device);
        }
    }
}
