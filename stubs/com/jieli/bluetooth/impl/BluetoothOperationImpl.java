// Stands in for the Jieli Bluetooth SDK (com.jieli.bluetooth): the raw data link to the earbuds (SPP to
// their classic address, BLE to their BLE address), under the app's own command layer. Frames written go
// to the earbuds (EarbudsChannel), which answer them; the answers and the changes the earbuds report on
// their own arrive as onSppDataNotification or onBleDataNotification, on the main thread.
package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jieli.bluetooth.interfaces.bluetooth.BluetoothCallbackImpl;
import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.standin.Earbuds;
import com.jieli.standin.EarbudsChannel;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class BluetoothOperationImpl {
    private static final String TAG = "BluetoothOperationImpl";
    /** The GATT service of the earbuds' data link and the characteristic they notify on. */
    public static final UUID SERVICE_UUID = UUID.fromString("0000c0de-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000c0df-0000-1000-8000-00805f9b34fb");
    static final long CONNECT_DELAY_MS = 300;

    private static final class Link {
        final EarbudsChannel channel;
        /** Set for a BLE link only. */
        final BluetoothGatt gatt;

        Link(EarbudsChannel channel, BluetoothGatt gatt) {
            this.channel = channel;
            this.gatt = gatt;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BluetoothCallbackImpl> callbacks = new CopyOnWriteArrayList<>();
    private final Map<String, Link> links = new HashMap<>();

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

    private void notifyConnection(BluetoothDevice device, boolean ble, int status) {
        for (BluetoothCallbackImpl callback : callbacks) {
            if (ble) {
                callback.onBleConnection(device, status);
            }
            callback.onConnection(device, status);
        }
    }

    private void notifyData(BluetoothDevice device, boolean ble, byte[] data) {
        mainHandler.post(() -> {
            for (BluetoothCallbackImpl callback : callbacks) {
                if (ble) {
                    callback.onBleDataNotification(device, SERVICE_UUID, NOTIFY_UUID, data);
                } else {
                    callback.onSppDataNotification(device, data);
                }
            }
        });
    }

    public boolean isConnectedDevice(BluetoothDevice device) {
        return device != null && links.containsKey(key(device));
    }

    public boolean isConnectedBLEDevice(BluetoothDevice device) {
        Link link = device == null ? null : links.get(key(device));
        return link != null && link.gatt != null;
    }

    /** The GATT of a BLE link to the device; null when there is none. */
    public BluetoothGatt getDeviceGatt(BluetoothDevice device) {
        Link link = device == null ? null : links.get(key(device));
        return link == null ? null : link.gatt;
    }

    /** Payload bytes one BLE write carries (the earbuds' MTU less the 3-byte ATT header); 0 without a BLE link. */
    public int getBleMtu(BluetoothDevice device) {
        return isConnectedBLEDevice(device) ? Earbuds.BLE_MTU - 3 : 0;
    }

    /**
     * Reports 3 (connecting), then 1 once the earbuds answer, or 2 when none answer at that address. A
     * BLE link (to the BLE address) also reports onBleConnection and its data block size.
     */
    public void connectBluetoothDevice(BluetoothDevice device) {
        if (device == null) {
            return;
        }
        Earbuds target = Earbuds.find(device);
        boolean ble = target != null && target.bleMac.equalsIgnoreCase(device.getAddress());
        if (isConnectedDevice(device)) {
            mainHandler.post(() -> notifyConnection(device, ble, 1));
            return;
        }
        mainHandler.post(() -> notifyConnection(device, ble, 3));
        mainHandler.postDelayed(() -> {
            Earbuds earbuds = Earbuds.find(device);
            if (earbuds == null) {
                notifyConnection(device, ble, 2);
                return;
            }
            EarbudsChannel channel = new EarbudsChannel(earbuds, frame -> notifyData(device, ble, frame));
            channel.open();
            // Under the test runtime connectGatt needs no context; it gives the GATT object of the link.
            BluetoothGatt gatt = ble ? device.connectGatt(null, false, new BluetoothGattCallback() {
            }) : null;
            links.put(key(device), new Link(channel, gatt));
            notifyConnection(device, ble, 1);
            if (ble) {
                for (BluetoothCallbackImpl callback : callbacks) {
                    callback.onBleDataBlockChanged(device, getBleMtu(device), 0);
                }
            }
        }, CONNECT_DELAY_MS);
    }

    public void disconnectBluetoothDevice(BluetoothDevice device) {
        Link link = device == null ? null : links.remove(key(device));
        if (link == null) {
            return;
        }
        link.channel.close();
        if (link.gatt != null) {
            link.gatt.close();
        }
        mainHandler.post(() -> notifyConnection(device, link.gatt != null, 0));
    }

    /** Writes frames to the earbuds; false when the link is not open. The answers arrive as notifications. */
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        Link link = device == null ? null : links.get(key(device));
        if (link == null || data == null) {
            return false;
        }
        link.channel.receive(data);
        return true;
    }

    /** Logs the outcome of one BLE write. */
    public static void a(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, boolean success,
                         byte[] data) {
        Log.d(TAG, "write to " + (device == null ? null : device.getAddress()) + " " + characteristicUuid
                + (success ? " ok: " : " failed: ") + CHexConver.byte2HexStr(data));
    }
}
