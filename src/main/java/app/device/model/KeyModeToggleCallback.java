/*
 * Handles the device's reply to a request that applies a GestureType. When the result is true, the
 * mode given at construction goes to the owner's viewModel through postDualDeviceData. Failure, a
 * null result and timeouts are all dropped.
 */
package app.device.model;

import app.device.mode.GestureType;
import app.viewmodel.ResultDispatcher;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;

public final class KeyModeToggleCallback implements DeviceCommManager.RequestCallback {

    public final GestureType targetMode;
    public final DeviceBtModelImpl owner;

    public KeyModeToggleCallback(DeviceBtModelImpl owner, GestureType p) {
        this.owner = owner;
        this.targetMode = p;
    }

    @Override
    public final void onComplete(Request request, Object result) {
        // Null is treated as failure, the same as false.
        boolean success = (result != null) && (boolean) result;

        if (!success) return;

        ResultDispatcher vm = owner.viewModel;
        if (vm != null) {
            vm.postDualDeviceData(targetMode);
        }
    }

    @Override
    public final void onTimeout(Request request) {
    }
}
