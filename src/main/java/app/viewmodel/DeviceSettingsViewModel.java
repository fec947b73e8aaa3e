/*
 * Sends sound settings to the earbuds and reports the firmware version, all through one
 * DeviceSettingsModelImpl. Each setter turns an ON or other enum value into a boolean request and
 * sends it through the model's comm manager. The bass and vocal requests also carry a callback
 * holding the model and the chosen mode. The LiveData fields receive values through
 * SettingsObserver, and onCleared removes the model's switch callback from DeviceManager.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.device.DeviceManager;
import app.device.control.BassBoostRequestCallback;
import app.device.control.DeviceSettingsModelImpl;
import app.device.control.VocalBoostRequestCallback;
import app.device.mode.AntiLostState;
import app.device.mode.BassBoostMode;
import app.device.mode.DynamicAudioMode;
import app.device.mode.LightState;

import com.galvozo.devicemanager.cmd.request.BassBoostRequest;
import com.galvozo.devicemanager.cmd.request.DynamicAudioRequest;
import com.galvozo.devicemanager.cmd.request.SoundEffect3dRequest;
import com.galvozo.devicemanager.cmd.request.VocalBoostRequest;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.selviro.lib.util.LogUtil;

public final class DeviceSettingsViewModel extends ViewModel {

    public final DeviceSettingsModelImpl model = new DeviceSettingsModelImpl();

    public MutableLiveData firmwareVersion;

    public MutableLiveData spatialAudioMode;

    public MutableLiveData dynamicAudioMode;

    public MutableLiveData vocalBoostMode;

    public MutableLiveData bassBoostMode;

    /**
     * Returns the version name after its first dot, or an empty string when there is no device
     * info or no name. For "V1.2.3", indexOf gives 2, so the result is "2.3"; a name with no dot
     * gives indexOf -1 and is returned whole.
     */
    public final String getFirmwareVersion() {
        TargetInfoResponse deviceInfo = DeviceStatusManager.getInstance()
                .getDeviceInfo(model.rcspController.getUsingDevice());
        if (deviceInfo != null) {
            String versionName = deviceInfo.getVersionName();
            LogUtil.info("DeviceSettingsModelImpl", "getFirmwareVersion = " + versionName);
            if (versionName != null) {
                // drop everything up to and including the first dot
                return versionName.substring(versionName.indexOf(".") + 1);
            }
        }
        return "";
    }

    /**
     * With no comm manager the call does nothing and no callback runs. Any mode other than ON,
     * null included, sends false.
     */
    public final void setBassBoostMode(BassBoostMode mode) {
        if (model.commManager != null) {
            LogUtil.info("DeviceSettingsModelImpl", "setBassBoostMode " + mode);
            model.commManager.sendRequest(new BassBoostRequest(mode == BassBoostMode.ON),
                    new BassBoostRequestCallback(model, mode));
        }
    }

    public final void setDynamicAudioMode(DynamicAudioMode mode) {
        if (model.commManager != null) {
            LogUtil.info("DeviceSettingsModelImpl", "setDynamicAudioMode " + mode);
            // No callback is passed, so unlike bass and vocal boost, no reply is routed back to
            // the model.
            model.commManager.sendRequest(new DynamicAudioRequest(mode == DynamicAudioMode.ON));
        }
    }

    public final void setSpatialAudioMode(LightState mode) {
        if (model.commManager != null) {
            LogUtil.info("DeviceSettingsModelImpl", "setSpatialAudioMode " + mode);
            model.commManager.sendRequest(new SoundEffect3dRequest(mode == LightState.ON));
        }
    }

    public final void setVocalBoostMode(AntiLostState mode) {
        if (model.commManager != null) {
            LogUtil.info("DeviceSettingsModelImpl", "setVocalBoostMode " + mode);
            model.commManager.sendRequest(new VocalBoostRequest(mode == AntiLostState.ON),
                    new VocalBoostRequestCallback(model, mode));
        }
    }

    /** The model's device listener goes with the screen, so the model is not kept alive. */
    @Override
    protected void onCleared() {
        DeviceManager.removeListener(model.switchCallback);
    }
}
