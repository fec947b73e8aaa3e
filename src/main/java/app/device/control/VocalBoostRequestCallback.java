package app.device.control;

import app.device.mode.AntiLostState;

/**
 * The vocal-boost answer of the settings model: once the earbuds complete the request the asked-for
 * mode goes to vocalView (SpatialRequestCallback is the same callback under its first-commit name).
 */
public final class VocalBoostRequestCallback extends SpatialRequestCallback {
    public VocalBoostRequestCallback(DeviceSettingsModelImpl owner, AntiLostState mode) {
        super(owner, mode);
    }
}
