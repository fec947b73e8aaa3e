package androidx.appcompat.app;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.audio.AudioSourceManager;
import app.audio.BleScanManager;
import app.device.BluetoothManager;
import app.device.BluetoothScanManager;
import app.device.VolumeChangeManager;

/**
 * The app's small receiver/task group, chosen by its owner (and kind):
 * <ul>
 * <li>VolumeChangeManager: receiver of volume changes; tells the manager's volume listener.</li>
 * <li>BleScanManager: receiver of Bluetooth device events; reports them to
 * BleScanManager.onDeviceFound: a link or an A2DP/headset profile connecting gives 2, dropping
 * gives 0 (profile states keep their own number), a device found by discovery gives 1.</li>
 * <li>BluetoothManager, BluetoothScanManager: task that stops the running scan.</li>
 * <li>kind 4, AudioSourceManager: task that applies the audio route setting.</li>
 * </ul>
 */
public final class a0_2 extends BroadcastReceiver implements Runnable {
    /** Number of these objects made so far. */
    public static int c;

    public final int kind;
    public final Object owner;

    public a0_2(Object owner) {
        this(0, owner);
    }

    public a0_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        c++;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (owner instanceof VolumeChangeManager) {
            VolumeChangeManager manager = (VolumeChangeManager) owner;
            if ("android.media.VOLUME_CHANGED_ACTION".equals(action) && manager.volumeListener != null) {
                manager.volumeListener.onDone();
            }
        } else if (owner instanceof BleScanManager) {
            BluetoothDevice device = intent == null ? null : intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // Adapter state changes carry no device and are not reported.
            if (device == null) return;
            if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                BleScanManager.onDeviceFound(2, device);
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                BleScanManager.onDeviceFound(0, device);
            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BleScanManager.onDeviceFound(1, device);
            } else if (action != null && action.endsWith("CONNECTION_STATE_CHANGED")) {
                BleScanManager.onDeviceFound(intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0), device);
            }
        }
    }

    @Override
    public void run() {
        if (kind == 4) {
            ((AudioSourceManager) owner).updateAudioRoute();
        } else if (owner instanceof BluetoothManager) {
            ((BluetoothManager) owner).stopLeScan();
        } else if (owner instanceof BluetoothScanManager) {
            ((BluetoothScanManager) owner).stopScan();
        }
    }
}
