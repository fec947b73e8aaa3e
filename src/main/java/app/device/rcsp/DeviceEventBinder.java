package app.device.rcsp;

import com.jieli.bluetooth.impl.rcsp.RCSPController;

import app.device.DeviceListener;
import app.device.RcspEventCallback;
import app.device.VolumeChangeManager;
import app.device.control.DeviceModel;
import app.device.control.ValueCallback;
import app.device.mode.AlarmState;
import app.device.mode.AncLevel;
import app.device.mode.AncMode;
import app.device.mode.EqMode;
import app.device.mode.NoiseMode;
import app.device.mode.SoundMode;
import app.device.mode.SwitchStateOne;
import app.device.mode.VoiceModeType;

/**
 * The RCSP earbuds under the control surface DeviceHomeViewModel drives (app.device.control.DeviceModel,
 * the twin of DeviceBtModel for the SPP earbuds). The work is done by the RCSP device model
 * (app.device.model.DeviceModel) in target; its reports of the in-ear switch and of the work mode
 * are handed on to settingsObserver and stateObserver in this surface's types.
 */
public final class DeviceEventBinder implements DeviceModel {

    /** The RCSP device model doing the work; it registers with the SDK and the registry when built. */
    public final app.device.model.DeviceModel target = new app.device.model.DeviceModel();
    /** The target's registrations under the names the view model's teardown reads. */
    public final RCSPController rcspController = target.rcspController;
    public final RcspEventCallback rcspEventCallback = target.rcspCallback;
    public final VolumeChangeManager volumeManager = target.volumeManager;
    public final DeviceListener deviceListener = target.deviceCallback;
    /** Told the in-ear detection state (AlarmState). */
    public ValueCallback settingsObserver;
    /** Told the work mode (SoundMode). */
    public ValueCallback stateObserver;

    public DeviceEventBinder() {
        target.powerListener = result -> {
            if (settingsObserver != null) {
                settingsObserver.accept(((SwitchStateOne) result) == SwitchStateOne.ON ? AlarmState.ON : AlarmState.OFF);
            }
        };
        target.eqListener = result -> {
            if (stateObserver != null) {
                stateObserver.accept(soundMode((EqMode) result));
            }
        };
    }

    private static SoundMode soundMode(EqMode mode) {
        for (SoundMode soundMode : SoundMode.values()) {
            if (soundMode.code == mode.code) {
                return soundMode;
            }
        }
        return SoundMode.NORMAL;
    }

    @Override
    public void refreshDeviceName() {
        target.queryDeviceInfo();
    }

    @Override
    public void syncConnectStatus() {
        target.onPause();
    }

    @Override
    public boolean isConnected() {
        return target.isEnabled();
    }

    @Override
    public void requestWorkMode() {
        target.queryEqPreset();
    }

    /** The earbuds play what the phone plays, so the phone's music state is reported. */
    @Override
    public void requestPlayState() {
        if (target.aiListener != null) {
            target.aiListener.onResult(target.isPlaying());
        }
    }

    @Override
    public void requestPower() {
        target.queryBattery();
    }

    @Override
    public void requestAncGain() {
        target.onStart();
    }

    @Override
    public void requestAncMode() {
        target.queryAnc();
    }

    @Override
    public void setWorkMode(SoundMode soundMode) {
        for (EqMode mode : EqMode.values()) {
            if (mode.code == soundMode.code) {
                target.setEqMode(mode);
                return;
            }
        }
    }

    @Override
    public void playNext() {
        target.nextTrack();
    }

    @Override
    public void playPrevious() {
        target.previousTrack();
    }

    @Override
    public void togglePlayPause() {
        target.play();
    }

    @Override
    public boolean supportsFeature() {
        return target.isSupported();
    }

    @Override
    public boolean isMusicPlaying() {
        return target.isPlaying();
    }

    @Override
    public void setAncMode(NoiseMode noiseMode) {
        for (VoiceModeType type : VoiceModeType.values()) {
            if (type.code == noiseMode.code) {
                target.setVoiceMode(type);
                return;
            }
        }
    }

    @Override
    public void setAncGain(AncLevel ancLevel) {
        for (AncMode mode : AncMode.values()) {
            if (mode.code == ancLevel.code) {
                target.setAncMode(mode);
                return;
            }
        }
    }

    /** The in-ear detection switch. */
    @Override
    public void setEqMode(AlarmState eqMode) {
        target.setSwitchStateOne(eqMode == AlarmState.ON ? SwitchStateOne.ON : SwitchStateOne.OFF);
    }

    /** Restarts the earbuds. */
    @Override
    public void resetState() {
        target.reset();
    }

    @Override
    public void reportVolume() {
        target.onDisconnected();
    }

    @Override
    public void setVolume(int percentage) {
        target.onVolumeChanged(percentage);
    }
}
