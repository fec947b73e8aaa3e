/*
 * Request callback that, when a device request completes, passes the BassBoostMode it was built
 * with to the owner's bassView. Nothing happens if no bassView is set, and a timeout is ignored.
 */
package app.device.control;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;

import app.viewmodel.SettingsObserver;

import app.device.mode.BassBoostMode;

public class FirmwareRequestCallback implements DeviceCommManager.RequestCallback {

    public final DeviceSettingsModelImpl owner;
    public final BassBoostMode mode;

    public FirmwareRequestCallback(DeviceSettingsModelImpl owner, BassBoostMode mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onComplete(Request request, Object result) {
        if (owner.bassView == null) {
            return;
        }
        ((SettingsObserver) owner.bassView).onSettingChanged(mode);
    }

    @Override
    public void onTimeout(Request request) {
    }
}
