/*
 * Request callback that echoes an LDAC switch request to the view model once the device confirms
 * it. Only a Boolean true result counts as success. A null or false result, or a timeout, posts
 * nothing, so the view keeps its previous state.
 */
package app.device.model;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;

import app.viewmodel.ResultDispatcher;

import app.device.mode.TouchAction;

public final class LdacCallback implements DeviceCommManager.RequestCallback {
    @Override
    public final void onTimeout(Request request) {
    }

    // On success the device has switched, so report the requested state.
    @Override
    public final void onComplete(Request request, Object obj) {
        // null is checked first so it never reaches the cast; a result that is not a Boolean would
        // throw ClassCastException here.
        boolean succeeded = (obj == null || !((Boolean) obj).booleanValue()) ? false : true;
        if (succeeded) {
            ResultDispatcher SoundEffectViewModel = owner.viewModel;
            if (SoundEffectViewModel != null) {
                TouchAction touchAction = TouchAction.ON;
                // A requested ON posts ON, and any other requested state posts OFF.
                if (state != touchAction) {
                    touchAction = TouchAction.OFF;
                }
                SoundEffectViewModel.postLdacData(touchAction);
            }
        }
    }

    public LdacCallback(DeviceBtModelImpl owner, TouchAction state) {
        this.owner = owner;
        this.state = state;
    }

    public final DeviceBtModelImpl owner;
    public final TouchAction state;
}
