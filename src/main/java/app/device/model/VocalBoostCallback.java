/*
 * Reports a requested vocal boost mode back to the model when the device request completes.
 * onComplete hands the mode captured at construction to onVocalBoostData without inspecting the
 * result object, and a timeout does nothing.
 */
package app.device.model;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;

import app.device.mode.SwitchStateFive;

public final class VocalBoostCallback implements DeviceCommManager.RequestCallback {
    @Override
    public final void onTimeout(Request request) {
    }

    @Override
    public final void onComplete(Request request, Object obj) {
        owner.onVocalBoostData(mode);
    }

    public VocalBoostCallback(DeviceBtModelImpl owner, SwitchStateFive mode) {
        this.owner = owner;
        this.mode = mode;
    }

    public final DeviceBtModelImpl owner;
    public final SwitchStateFive mode;
}
