/*
 * Reports whether a key-reset request succeeded by passing a boolean to the presenter it was
 * given.
 */
package app.device.model;

import app.viewmodel2.StatusCallback;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;

public final class ResetKeyCallback implements DeviceCommManager.RequestCallback {
    public final ModelCallback presenter;

    public ResetKeyCallback(StatusCallback p) {
        this.presenter = p;
    }

    @Override
    public final void onComplete(Request request, Object result) {
        // A null result is reported as false. A timeout reports nothing at all.
        boolean value = (result != null) && (boolean) result;
        if (presenter != null) {
            ((StatusCallback) presenter).onValue(value);
        }
    }

    @Override
    public final void onTimeout(Request request) {
    }
}
