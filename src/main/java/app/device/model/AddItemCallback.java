/*
 * Handles the device's reply to a request that applies a SoundEffect. On a true result it passes
 * the effect it was built with to the owner's viewModel through postVolumeGearData; a false or
 * null result, or a timeout, changes nothing.
 */
package app.device.model;

import app.device.type.SoundEffect;
import app.viewmodel.ResultDispatcher;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;

public final class AddItemCallback implements DeviceCommManager.RequestCallback {

    public final SoundEffect item;
    public final DeviceBtModelImpl owner;

    public AddItemCallback(DeviceBtModelImpl owner, SoundEffect p) {
        this.owner = owner;
        this.item = p;
    }

    @Override
    public final void onComplete(Request request, Object result) {
        boolean success = (result != null) && (boolean) result;

        if (!success) return;

        // The viewModel is read when the reply arrives, not at construction, so it may be null by
        // then.
        ResultDispatcher vm = owner.viewModel;
        if (vm != null) {
            vm.postVolumeGearData(item);
        }
    }

    @Override
    public final void onTimeout(Request request) {
    }
}
