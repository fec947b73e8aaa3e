package app.viewmodel;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.v0_2;

import java.util.HashMap;

import app.device.DeviceManager;
import app.device.DeviceManagerHolder;
import app.device.control.DeviceConnectionModel;

/**
 * Owns a connection model registered with both the RCSP controller and DeviceManager.
 */
public final class BtEventViewModel extends v0_2 {

    public final DeviceConnectionModel eventCallback;
    public b0_2 status;
    public b0_2 deviceState;

    public BtEventViewModel() {
        this.eventCallback = new DeviceConnectionModel();
    }

    @Override
    public final void b() {

        DeviceConnectionModel callback = eventCallback;
        callback.controller.removeBTRcspEventCallback(callback);

        HashMap deviceMap = DeviceManager.deviceMap;
        DeviceManagerHolder.INSTANCE.getClass();
        DeviceManager.removeListener(callback);
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public final b0_2 getStatus() {
        if (status == null) {
            status = new b0_2();
        }
        return status;
    }
}
