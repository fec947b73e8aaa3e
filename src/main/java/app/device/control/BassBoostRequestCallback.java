package app.device.control;

import app.device.mode.BassBoostMode;

/**
 * The bass-boost answer of the settings model: once the earbuds complete the request the asked-for
 * mode goes to bassView (FirmwareRequestCallback is the same callback under its first-commit name).
 */
public final class BassBoostRequestCallback extends FirmwareRequestCallback {
    public BassBoostRequestCallback(DeviceSettingsModelImpl owner, BassBoostMode mode) {
        super(owner, mode);
    }
}
