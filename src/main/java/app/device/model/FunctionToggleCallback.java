/*
 * Handles the device's reply to a request that applies a DoubleTapMode. Only a true result
 * forwards the mode given at construction to the owner's viewModel through postCloseKeyData. A
 * false or null result, or a timeout, is ignored.
 */
package app.device.model;

import app.device.mode.DoubleTapMode;
import app.viewmodel.ResultDispatcher;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;

public final class FunctionToggleCallback implements DeviceCommManager.RequestCallback {

    public final DoubleTapMode targetStatus;
    public final DeviceBtModelImpl owner;

    public FunctionToggleCallback(DeviceBtModelImpl owner, DoubleTapMode p) {
        this.owner = owner;
        this.targetStatus = p;
    }

    @Override
    public final void onComplete(Request request, Object result) {
        // A null result counts as failure, so nothing is posted.
        boolean success = (result != null) && (boolean) result;

        if (!success) return;

        ResultDispatcher vm = owner.viewModel;
        if (vm != null) {
            vm.postCloseKeyData(targetStatus);
        }
    }

    @Override
    public final void onTimeout(Request request) {
    }
}
