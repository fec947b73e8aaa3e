/*
 * Reports a requested bass boost mode back to the model when the device request completes.
 * onComplete passes the mode captured at construction to onBassBoostData without inspecting the
 * result object, and a timeout does nothing.
 */
package app.device.model;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;

import app.device.mode.SwitchStateFour;

public final class BassBoostCallback implements DeviceCommManager.RequestCallback {
    @Override
    public final void onTimeout(Request request) {
    }

    @Override
    public final void onComplete(Request request, Object obj) {
        owner.onBassBoostData(mode);
    }

    public BassBoostCallback(DeviceBtModelImpl owner, SwitchStateFour mode) {
        this.owner = owner;
        this.mode = mode;
    }

    public final DeviceBtModelImpl owner;
    public final SwitchStateFour mode;
}
