// Stands in for the Jieli OTA SDK (com.jieli.jl_bt_ota): upgrades the firmware of the earbuds connected
// through RCSPController with the file it is given. It sends the file block by block (progress in
// percent), the earbuds install it and restart, and once they are reconnected the upgrade is finished.
// All events arrive on the main thread.
package com.jieli.jl_bt_ota.impl;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.thread.ReadFileThread;
import com.jieli.jl_bt_ota.tool.DeviceReConnectManager;
import com.jieli.standin.Earbuds;

import java.io.File;

public class BluetoothOTAManager {
    public static final int ERR_BUSY = 0x4002;
    public static final int ERR_NOT_CONNECTED = 0x4003;
    public static final int ERR_DISCONNECTED = 0x4004;
    public static final int PROGRESS_UPGRADE = 1;

    static final int BLOCK_SIZE = 4096;
    static final long BLOCK_DELAY_MS = 20;
    static final long RESTART_DELAY_MS = 500;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String firmwareFilePath;
    private IUpgradeCallback callback;
    private BluetoothDevice device;
    private Earbuds earbuds;
    private byte[] firmware;
    private int sent;
    private boolean running;
    private boolean restarting;

    private final BTRcspEventCallback linkWatcher = new BTRcspEventCallback() {
        @Override
        public void onConnection(BluetoothDevice dev, int status) {
            onLinkChanged(dev, status);
        }
    };

    public void setFirmwareFilePath(String path) {
        firmwareFilePath = path;
    }

    public String getFirmwareFilePath() {
        return firmwareFilePath;
    }

    /** The earbuds an upgrade goes to: the device in use by RCSPController. */
    public BluetoothDevice getConnectedDevice() {
        return RCSPController.getInstance().getUsingDevice();
    }

    public boolean isOTA() {
        return running;
    }

    public void startOTA(IUpgradeCallback upgradeCallback) {
        if (running) {
            mainHandler.post(() -> upgradeCallback.onError(new BaseError(ERR_BUSY, "an upgrade is running")));
            return;
        }
        BluetoothDevice target = getConnectedDevice();
        Earbuds targetEarbuds = DeviceStatusManager.getInstance().getEarbuds(target);
        if (targetEarbuds == null) {
            BaseError error = new BaseError(ERR_NOT_CONNECTED, "device is not connected");
            mainHandler.post(() -> upgradeCallback.onError(error));
            return;
        }
        callback = upgradeCallback;
        device = target;
        earbuds = targetEarbuds;
        running = true;
        restarting = false;
        RCSPController.getInstance().addBTRcspEventCallback(linkWatcher);
        new ReadFileThread(firmwareFilePath, new ReadFileThread.Listener() {
            @Override
            public void onFileRead(byte[] data) {
                if (!running) {
                    return;
                }
                firmware = data;
                sent = 0;
                callback.onStartOTA();
                mainHandler.post(() -> t(BluetoothOTAManager.this));
            }

            @Override
            public void onError(BaseError error) {
                fail(error);
            }
        }).start();
    }

    /** Sends the next block of the firmware; after the last one the earbuds install it and restart. */
    public static void t(BluetoothOTAManager manager) {
        if (!manager.running || manager.firmware == null || manager.restarting) {
            return;
        }
        int length = manager.firmware.length;
        // No bytes leave the phone here: each tick only moves the counter on by up to BLOCK_SIZE
        // and reports progress, unlike the Jieli SDK, which writes the firmware to the earbuds
        // over the link. A 10000-byte file gives 40.96, 81.92, then 100 percent, 20 ms apart.
        manager.sent += Math.min(BLOCK_SIZE, length - manager.sent);
        manager.callback.onProgress(PROGRESS_UPGRADE, manager.sent * 100f / length);
        if (manager.sent < length) {
            manager.mainHandler.postDelayed(() -> t(manager), BLOCK_DELAY_MS);
            return;
        }
        // The new version comes only from the file's name, as Earbuds.installFirmware parses it,
        // so the bytes read from the file are never checked or used here; in the Jieli SDK the
        // earbuds install the image they were actually sent.
        manager.earbuds.installFirmware(new File(manager.firmwareFilePath).getName());
        manager.restarting = true;
        BluetoothDevice dev = manager.device;
        DeviceReConnectManager.getInstance(manager).setReconnectDevice(dev);
        manager.callback.onNeedReconnect(dev.getAddress(), false);
        RCSPController.getInstance().rebootDevice(dev, null);
        manager.mainHandler.postDelayed(() -> RCSPController.getInstance().connectDevice(dev), RESTART_DELAY_MS);
    }

    private void onLinkChanged(BluetoothDevice dev, int status) {
        if (!running) {
            return;
        }
        DeviceReConnectManager reconnect = DeviceReConnectManager.getInstance(this);
        if (restarting && status == RCSPController.STATUS_CONNECTED && reconnect.checkIsReconnectDevice(dev)) {
            IUpgradeCallback cb = callback;
            finish();
            cb.onStopOTA();
        } else if (!restarting && status == RCSPController.STATUS_DISCONNECTED
                && dev.getAddress().equalsIgnoreCase(device.getAddress())) {
            fail(new BaseError(ERR_DISCONNECTED, "device disconnected during the upgrade"));
        } else if (restarting && status == RCSPController.STATUS_FAILED && reconnect.checkIsReconnectDevice(dev)) {
            fail(new BaseError(ERR_DISCONNECTED, "device did not come back after the upgrade"));
        }
    }

    private void finish() {
        running = false;
        restarting = false;
        firmware = null;
        DeviceReConnectManager.getInstance(this).setReconnectDevice(null);
        RCSPController.getInstance().removeBTRcspEventCallback(linkWatcher);
    }

    private void fail(BaseError error) {
        IUpgradeCallback cb = callback;
        finish();
        if (cb != null) {
            cb.onError(error);
        }
    }

    public void cancelOTA() {
        if (!running || restarting) {
            return;
        }
        IUpgradeCallback cb = callback;
        finish();
        mainHandler.post(cb::onCancelOTA);
    }

    /** Stops any upgrade without reporting it. */
    public void release() {
        finish();
        callback = null;
    }
}
