/*
 * Handles the reply to a request that applies a KeyFunction. On a true result it forwards that
 * state to the owner's viewModel through postNoiseData. False, null and timeouts are all ignored.
 */
package app.device.model;

import app.device.mode.KeyFunction;
import app.viewmodel.ResultDispatcher;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;

public final class StateToggleCallback implements DeviceCommManager.RequestCallback {

    public final KeyFunction targetState;
    public final DeviceBtModelImpl owner;

    public StateToggleCallback(DeviceBtModelImpl owner, KeyFunction p) {
        this.owner = owner;
        this.targetState = p;
    }

    @Override
    public final void onComplete(Request request, Object result) {
        // A null result is treated the same as a failed one.
        boolean success = (result != null) && (boolean) result;

        if (!success) return;

        ResultDispatcher vm = owner.viewModel;
        if (vm != null) {
            vm.postNoiseData(targetState);
        }
    }

    @Override
    public final void onTimeout(Request request) {
    }
}
