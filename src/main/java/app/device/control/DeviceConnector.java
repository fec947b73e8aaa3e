/*
 * Declares a scan-and-connect component that connects by address and routes its results to a
 * CallbackRouter.
 */
package app.device.control;

import app.ime.CallbackRouter;
import app.ui.listeners.DeviceNameCallback;

public interface DeviceConnector {

    void startScan();

    void release();

    void connectDevice(String address, DeviceNameCallback callback);

    void setCallback(CallbackRouter callback);

    boolean isActive();
}
