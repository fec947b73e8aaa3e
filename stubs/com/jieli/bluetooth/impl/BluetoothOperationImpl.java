// Stands in for the Jieli Bluetooth SDK (com.jieli.bluetooth): the raw data link (SPP) to the earbuds,
// under the app's own command layer. Frames written go to the earbuds (EarbudsChannel), which answer
// them; the answers and the changes the earbuds report on their own arrive as onSppDataNotification,
// on the main thread.
package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jieli.bluetooth.interfaces.bluetooth.BluetoothCallbackImpl;
import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.standin.Earbuds;
import com.jieli.standin.EarbudsChannel;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class BluetoothOperationImpl {
    private static final String TAG = "BluetoothOperationImpl";
    static final long CONNECT_DELAY_MS = 300;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BluetoothCallbackImpl> callbacks = new CopyOnWriteArrayList<>();
    private final Map<String, EarbudsChannel> links = new HashMap<>();

    private static String key(BluetoothDevice device) {
        return device.getAddress().toUpperCase(Locale.US);
    }

    public void registerBluetoothCallback(BluetoothCallbackImpl callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterBluetoothCallback(BluetoothCallbackImpl callback) {
        callbacks.remove(callback);
    }

    private void notifyConnection(BluetoothDevice device, int status) {
        mainHandler.post(() -> {
            for (BluetoothCallbackImpl callback : callbacks) {
                callback.onConnection(device, status);
            }
        });
    }

    private void notifyData(BluetoothDevice device, byte[] data) {
        mainHandler.post(() -> {
            for (BluetoothCallbackImpl callback : callbacks) {
                callback.onSppDataNotification(device, data);
            }
        });
    }

    public boolean isConnectedDevice(BluetoothDevice device) {
        return device != null && links.containsKey(key(device));
    }

    /** Reports 3 (connecting), then 1 once the earbuds answer, or 2 when none answer at that address. */
    public void connectBluetoothDevice(BluetoothDevice device) {
        if (device == null) {
            return;
        }
        if (isConnectedDevice(device)) {
            notifyConnection(device, 1);
            return;
        }
        notifyConnection(device, 3);
        mainHandler.postDelayed(() -> {
            Earbuds earbuds = Earbuds.find(device);
            if (earbuds == null) {
                for (BluetoothCallbackImpl callback : callbacks) {
                    callback.onConnection(device, 2);
                }
                return;
            }
            EarbudsChannel channel = new EarbudsChannel(earbuds, frame -> notifyData(device, frame));
            channel.open();
            links.put(key(device), channel);
            for (BluetoothCallbackImpl callback : callbacks) {
                callback.onConnection(device, 1);
            }
        }, CONNECT_DELAY_MS);
    }

    public void disconnectBluetoothDevice(BluetoothDevice device) {
        EarbudsChannel channel = device == null ? null : links.remove(key(device));
        if (channel == null) {
            return;
        }
        channel.close();
        notifyConnection(device, 0);
    }

    /** Writes frames to the earbuds; false when the link is not open. The answers arrive as notifications. */
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        EarbudsChannel channel = device == null ? null : links.get(key(device));
        if (channel == null || data == null) {
            return false;
        }
        channel.receive(data);
        return true;
    }

    /** Logs the outcome of one BLE write. */
    public static void a(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, boolean success, byte[] data) {
        Log.d(TAG, "write to " + (device == null ? null : device.getAddress()) + " " + characteristicUuid
                + (success ? " ok: " : " failed: ") + CHexConver.byte2HexStr(data));
    }
}
