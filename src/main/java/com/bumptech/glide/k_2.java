package com.bumptech.glide;

import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.DeviceInfo;

import app.device.DeviceManager;
import app.device.DeviceManagerHolder;
import app.device.control.DeviceConnector;
import app.device.model.ModelView;
import app.ui.listeners.DeviceNameCallback;
import app.ui.listeners.MultiTypeCallback;

/**
 * Name model of the earbuds driven through the app's own command layer (product type 2): reads
 * the current device's name, renames it, and tells whether both buds are connected. {@link #a} is
 * the last both-buds state the device reported (null until it reports one).
 */
public final class k_2 implements ModelView, DeviceConnector {

    private static final String TAG = "DeviceRenameBtModelImpl";

    /** Longest name accepted, in UTF-16 chars (the command layer's limit). */
    public static final int MAX_NAME_LENGTH = 32;

    public Boolean a;

    /** Where the name and the rename result go. */
    public Object callback;

    private boolean active = true;

    /** Follows the both-buds state the current earbuds report (CallbackRouter kind 25 keeps it in a). */
    private final app.listener.CallbackRouter twsObserver = new app.listener.CallbackRouter(25, this);
    private final com.galvozo.devicemanager.DefaultDeviceCommManager commManager =
            DeviceManagerHolder.instance.getCurrentCommManager();

    public k_2() {
        if (commManager != null) {
            commManager.getDeviceTwsConnected().observeForever(twsObserver);
            commManager.sendRequest(com.galvozo.devicemanager.cmd.request.DeviceInfoRequest.simpleInfoRequest()
                    .requireTwsConnected());
        }
    }

    /** Reports the current device's name to the callback; nothing without a current device. */
    public final void loadDeviceName() {
        DeviceInfo info = DeviceManagerHolder.instance.getCurrentDeviceInfo();
        if (info == null || !(callback instanceof MultiTypeCallback)) {
            return;
        }
        ((MultiTypeCallback) callback).onResult(info.getDeviceName());
    }

    /** Renames the current device; the result (TRUE or FALSE) goes to the given callback. */
    public final void modifyDeviceName(String name, DeviceNameCallback result) {
        DeviceInfo info = DeviceManagerHolder.instance.getCurrentDeviceInfo();
        boolean accepted = info != null && name != null && !name.isEmpty() && name.length() <= MAX_NAME_LENGTH;
        if (accepted) {
            DeviceManager.renameDevice(info.getMac(), name);
        }
        LogUtil.info(TAG, "modifyDeviceName " + name + " -> " + accepted);
        if (result != null) {
            result.onResult(accepted);
        }
    }

    /** Both buds connected, as the device last reported; false before any report. */
    public final boolean isTwsConnected() {
        return active && Boolean.TRUE.equals(a) && DeviceManagerHolder.instance.isCurrentConnected();
    }

    public final void destroy() {
        if (commManager != null) {
            commManager.getDeviceTwsConnected().removeObserver(twsObserver);
        }
        active = false;
        callback = null;
        a = null;
    }

    @Override
    public final void onRefresh() {
        loadDeviceName();
    }

    @Override
    public final void onFileReady(String name, DeviceNameCallback listener) {
        modifyDeviceName(name, listener);
    }

    @Override
    public final void showDevices(MultiTypeCallback listener) {
        this.callback = listener;
    }

    @Override
    public final void onStart2() {
        if (!active && commManager != null) {
            commManager.getDeviceTwsConnected().observeForever(twsObserver);
            commManager.sendRequest(com.galvozo.devicemanager.cmd.request.DeviceInfoRequest.simpleInfoRequest()
                    .requireTwsConnected());
        }
        active = true;
        loadDeviceName();
    }

    @Override
    public final boolean isActive() {
        return isTwsConnected();
    }

    @Override
    public final void onStop() {
        destroy();
    }

    @Override
    public final void startScan() {
        onStart2();
    }

    @Override
    public final void release() {
        destroy();
    }

    @Override
    public final void connectDevice(String name, DeviceNameCallback result) {
        DeviceInfo info = DeviceManagerHolder.instance.getCurrentDeviceInfo();
        boolean accepted = info != null && name != null && !name.isEmpty() && name.length() <= MAX_NAME_LENGTH;
        if (accepted) {
            DeviceManager.renameDevice(info.getMac(), name);
        }
        if (result != null) {
            result.onResult(accepted);
        }
    }

    @Override
    public final void setCallback(app.ime.CallbackRouter router) {
        this.callback = router;
    }
}
