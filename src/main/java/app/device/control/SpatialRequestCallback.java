/*
 * Request callback that, on completion, passes the AntiLostState it was built with to the owner's
 * vocalView. Nothing happens if no vocalView is set, and a timeout is ignored.
 */
package app.device.control;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;

import app.viewmodel.SettingsObserver;

import app.device.mode.AntiLostState;

public class SpatialRequestCallback implements DeviceCommManager.RequestCallback {

    public final DeviceSettingsModelImpl owner;
    public final AntiLostState mode;

    public SpatialRequestCallback(DeviceSettingsModelImpl owner, AntiLostState mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onComplete(Request request, Object result) {
        if (owner.vocalView == null) {
            return;
        }
        ((SettingsObserver) owner.vocalView).onSettingChanged(mode);
    }

    @Override
    public void onTimeout(Request request) {
    }
}
