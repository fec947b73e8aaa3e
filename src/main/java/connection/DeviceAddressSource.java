package connection;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.models.ABDevice;
import com.galvozo.fota.TaskDispatcher;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import java.util.ArrayDeque;

/**
 * The SPP data link to one pair of earbuds, keyed by its MAC address. The bytes travel over the
 * earbuds' custom command channel; link state goes to connectionStateCallback and every chunk of
 * bytes, in either direction, to dataDelegate. State callbacks run on the main thread.
 */
public final class DeviceAddressSource extends ABDevice implements DeviceCommManager.CommDelegate {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Pause between two packets written to the link. */
    private static final long WRITE_INTERVAL_MS = 10L;

    public final BluetoothDevice device;
    public volatile boolean connecting;
    public volatile boolean connected;
    /** Reconnect attempts made for this link (counted by the OTA retry callback). */
    public int retryCount;
    public ABDevice.ConnectionStateCallback connectionStateCallback;
    public ABDevice.DataDelegate dataDelegate;
    /** Packets waiting to be written, oldest first; one is written per step (TaskDispatcher 24). */
    public final ArrayDeque<byte[]> queue = new ArrayDeque<>();
    /** The write step posted and not yet run, or null. */
    public Runnable pending;

    public DeviceAddressSource(BluetoothDevice device) {
        this.device = device;
    }

    @Override
    public String getAddress() {
        return device.getAddress();
    }

    public String getMac() {
        return device.getAddress();
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /** Opens the link unless it is open or opening; the result arrives on the main thread. */
    public void connect() {
        if (connecting || connected) return;
        connecting = true;
        mainHandler.post(() -> {
            if (!connecting) return;
            boolean opened = RCSPController.getInstance().openCustomChannel(device, this::onDeviceData);
            connecting = false;
            connected = opened;
            ABDevice.ConnectionStateCallback callback = connectionStateCallback;
            if (callback == null) return;
            if (opened) {
                callback.onConnected(device);
            } else {
                callback.onDisconnected();
            }
        });
    }

    /** Closes the link (dropping unwritten packets); a link that was open reports onDisconnected. */
    public void release() {
        connecting = false;
        synchronized (queue) {
            queue.clear();
            if (pending != null) {
                mainHandler.removeCallbacks(pending);
                pending = null;
            }
        }
        if (!connected) return;
        connected = false;
        RCSPController.getInstance().closeCustomChannel(device);
        ABDevice.ConnectionStateCallback callback = connectionStateCallback;
        if (callback != null) {
            mainHandler.post(callback::onDisconnected);
        }
    }

    private void onDeviceData(byte[] data) {
        ABDevice.DataDelegate delegate = dataDelegate;
        if (delegate != null) {
            delegate.onReceiveData(data);
        }
    }

    /** Queues a packet; packets are written one after another on the main thread. */
    @Override
    public boolean sendData(byte[] data) {
        if (!connected) return false;
        synchronized (queue) {
            queue.addLast(data);
            if (pending == null) {
                pending = new TaskDispatcher(24, this);
                mainHandler.post(pending);
            }
        }
        return true;
    }

    /** Writes one packet to the link, then schedules the next queued one. */
    public void send(byte[] data) {
        if (connected && RCSPController.getInstance().writeCustomChannel(device, data)) {
            ABDevice.DataDelegate delegate = dataDelegate;
            if (delegate != null) {
                delegate.onWriteData(data);
            }
        }
        synchronized (queue) {
            if (!queue.isEmpty() && pending == null) {
                pending = new TaskDispatcher(24, this);
                mainHandler.postDelayed(pending, WRITE_INTERVAL_MS);
            }
        }
    }
}
