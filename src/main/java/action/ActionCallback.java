package action;

import app.ui.listeners.DeviceNameCallback;

/**
 * The device name model of RCSP earbuds under its own names (app.bus.ActionDispatcher kind 20):
 * report the current name, tell whether both buds are linked, rename, and release.
 * app.device.control.DeviceConnector names the same calls startScan, isActive, connectDevice and
 * release.
 */
public interface ActionCallback {
    void reportDeviceName();

    boolean isTwsConnected();

    void setDeviceName(String name, DeviceNameCallback callback);

    /** Releases the model (DeviceConnector.release). */
    void onReady();
}
