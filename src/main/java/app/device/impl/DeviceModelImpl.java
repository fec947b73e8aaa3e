package app.device.impl;

import app.device.control.ValueCallback;
import app.device.mode.EqMode;
import app.device.mode.SoundMode;
import app.device.model.DeviceModel;

/**
 * The RCSP device model (app.device.model.DeviceModel) as the control classes name it: the work
 * mode arrives as a SoundMode and the device name goes to nameCallback.
 */
public final class DeviceModelImpl extends DeviceModel {
    /** Receives the device name (a ValueCallback). */
    public ValueCallback nameCallback;

    public DeviceModelImpl() {
        ancListener = name -> {
            if (nameCallback != null) {
                nameCallback.accept(name);
            }
        };
    }

    /** The work mode the earbuds reported, as the same-numbered EqMode. */
    public void setWorkMode(SoundMode mode) {
        for (EqMode eqMode : EqMode.values()) {
            if (eqMode.value == mode.value) {
                setWorkMode(eqMode);
                return;
            }
        }
    }
}
