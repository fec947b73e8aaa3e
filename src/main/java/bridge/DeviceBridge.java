package bridge;

import com.jieli.bluetooth.impl.JL_BluetoothManager;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import app.device.DeviceSession;

/**
 * The firmware upgrade of RCSP earbuds (kind 11): the RCSP controller of the device in use, its OTA
 * session, the firmware info the server gave (info, an OtaInfo), and the listeners of the device's
 * version (listener) and name (callback). As an app.ota.DeviceViewModel it also holds the updater that
 * sends a downloaded firmware file (the firmware download callback starts it).
 */
public final class DeviceBridge extends app.ota.DeviceViewModel {
    public final int kind;
    public final Object controller;
    public final Object session;
    /** The firmware info the server gave (info, inherited), under the name its handler reads. */
    public final com.selviro.yinpage.data.OtaInfo otaInfo = info;
    public model.OtaListener listener;
    public model.OtaListener callback;

    public DeviceBridge(int kind) {
        this.kind = kind;
        this.controller = RCSPController.getInstance();
        this.session = new DeviceSession(new JL_BluetoothManager());
    }
}
