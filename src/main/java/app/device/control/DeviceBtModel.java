/*
 * Implements DeviceModel on top of a DefaultDeviceCommManager. Most request and set methods only
 * build a command and send it, while volume and music-playing state come from the phone's
 * AudioManager held by VolumeChangeManager. Results go back to the UI through the ValueCallback
 * fields, and each one is null-checked before use. The constructor registers the volume manager
 * and adds eventCallback to DeviceManager, so connection and name events reach notifyConnectState
 * and nameListener. commManager gets no value from the constructor and must be set before any send
 * method runs, or those methods throw NullPointerException.
 */
package app.device.control;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.cmd.request.AncGainRequest;
import com.galvozo.devicemanager.cmd.request.AncModeRequest;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.cmd.request.MusicControlRequest;
import com.galvozo.devicemanager.cmd.request.WorkModeRequest;
import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.DeviceInfo;

import app.device.DeviceManager;
import app.device.DeviceManagerHolder;
import app.device.VolumeChangeManager;
import app.device.mode.AlarmState;
import app.device.mode.AncLevel;
import app.device.mode.NoiseMode;
import app.device.mode.SoundMode;

final public class DeviceBtModel
        implements DeviceModel {

    /**
     * Six DeviceAncGainState objects are bound to this model and told apart by kinds 1 to 6. The
     * constructor creates a seventh, of kind 0, for volume.
     */
    public final DeviceAncGainState gainHandler = new DeviceAncGainState(this, 1);
    public final DeviceAncGainState modeHandler = new DeviceAncGainState(this, 2);
    public final DeviceAncGainState playStateHandler = new DeviceAncGainState(this, 3);
    public final DeviceAncGainState workModeHandler = new DeviceAncGainState(this, 4);
    public final DeviceAncGainState settingsHandler = new DeviceAncGainState(this, 5);
    public final DeviceAncGainState powerHandler = new DeviceAncGainState(this, 6);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public DefaultDeviceCommManager commManager;
    public boolean connected = false;
    public ValueCallback connectListener;
    public ValueCallback modeListener;
    public ValueCallback eqListener;
    public ValueCallback playStateListener;
    public ValueCallback workModeListener;
    public ValueCallback volumeListener;
    public ValueCallback powerListener;
    public ValueCallback nameListener;

    /**
     * With kind 0, the SwitchCallback routes DeviceManager connection events to notifyConnectState
     * and device updates to nameListener on this model.
     */
    public final SwitchCallback eventCallback = new SwitchCallback(0, this);
    /** The connection listener under the name DeviceHomeViewModel's teardown reads. */
    public final SwitchCallback deviceListener = eventCallback;
    public final VolumeChangeManager volumeController;
    /** volumeController under the name DeviceHomeViewModel's teardown reads. */
    public final VolumeChangeManager volumeManager;
    public DeviceBtModel() {
        // The kind-0 state object is handed to volumeController as its volumeListener. It is kept
        // only there, not in a field of this class.
        DeviceAncGainState volumeHandler = new DeviceAncGainState(this, 0);
        volumeController = new VolumeChangeManager(
                ContextUtil.getAppContext());
        volumeController.register();
        volumeManager = volumeController;
        volumeController.volumeListener = volumeHandler;
        DeviceManager.addListener(eventCallback);
    }

    @Override
    public void syncConnectStatus() {
        // Pushes the holder's connection flag to connectListener first. Only when connected does
        // it ask the device for simple info that includes the TWS connection state.
        boolean currentConnected = DeviceManagerHolder.INSTANCE.isCurrentConnected();
        LogUtil.info("DeviceBtModelImpl", "getConnectStatus = " + currentConnected);
        notifyConnectState(currentConnected);
        if (currentConnected) {
            commManager.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireTwsConnected());
        }
    }

    @Override
    public void refreshDeviceName() {
        DeviceInfo currentDeviceInfo = DeviceManagerHolder.INSTANCE.getCurrentDeviceInfo();
        if (currentDeviceInfo == null) {
            return;
        }
        String deviceName = currentDeviceInfo.getDeviceName();
        if (nameListener != null) {
            nameListener.accept(deviceName);
        }
    }

    /**
     * The state is dropped silently when no connectListener is set, so states reported before the
     * UI attaches are lost.
     */
    public void notifyConnectState(boolean connected) {
        if (connectListener == null) return;
        LogUtil.info("DeviceBtModelImpl", "notifyConnectState " + connected);
        connectListener.accept(connected);
    }

    @Override
    public boolean isConnected() {
        // Any product of type 1 counts as connected whatever the connected field says. With no
        // current product the result is false.
        product.DeviceModel product = DeviceManagerHolder.INSTANCE.getCurrentProduct();
        if (product == null) return false;
        if (product.getProductType() == 1) {
            return true;
        }
        return connected;
    }

    @Override
    public void requestWorkMode() {
        commManager.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireWorkMode());
    }

    @Override
    public void requestPlayState() {
        commManager.sendRequest(DeviceInfoRequest.simpleInfoRequest().requirePlayState());
    }

    @Override
    public void requestPower() {
        commManager.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireDevicePower());
    }

    @Override
    public void requestAncGain() {
        commManager.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireAncGain());
    }

    @Override
    public void requestAncMode() {
        commManager.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireAncMode());
    }

    @Override
    public void setWorkMode(SoundMode soundMode) {
        // SoundMode values are offset by one on the wire, so value 1 is sent as byte 0 and value 2
        // as byte 1.
        byte mode = (byte) (soundMode.value - 1);
        WorkModeRequest workModeRequest = new WorkModeRequest(mode);
        commManager.sendRequest(workModeRequest);
    }

    @Override
    public void playNext() {
        commManager.sendRequest(MusicControlRequest.MusicControlNextRequest());
    }

    @Override
    public void playPrevious() {
        commManager.sendRequest(MusicControlRequest.MusicControlPreviousRequest());
    }

    @Override
    public void togglePlayPause() {
        // Play or pause is chosen from the phone's own music-active flag, not from a device
        // report, so it follows whatever audio the phone is playing.
        if (isMusicPlaying()) {
            commManager.sendRequest(MusicControlRequest.MusicControlPauseRequest());
        } else {
            commManager.sendRequest(MusicControlRequest.MusicControlPlayRequest());
        }
    }

    @Override
    public boolean supportsFeature() {
        return false;
    }
    @Override
    public boolean isMusicPlaying() {
            AudioManager audioManager = volumeController.audioManager;
            if (audioManager == null) return false;
            return audioManager.isMusicActive();
    }

    @Override
    public void setAncMode(NoiseMode noiseMode) {
        // The mode value is cast to a byte, which keeps only its low eight bits. setAncGain
        // narrows the gain the same way.
        AncModeRequest ancModeRequest = new AncModeRequest((byte) noiseMode.value);
        commManager.sendRequest(ancModeRequest);
    }
    @Override
    public void setAncGain(AncLevel ancLevel) {
        int gain = ancLevel.value;
        commManager.sendRequest(new AncGainRequest((byte) gain));
    }
    @Override
    public void setEqMode(AlarmState eqMode) {
    }
    @Override
    public void resetState() {
    }
    @Override
    public void reportVolume() {
        // Reports volume as a percentage of the music stream's maximum, using integer division.
        // For example, level 7 of a maximum of 15 gives 7*100/15 = 46. Without an AudioManager the
        // defaults give -1*100/15, which is -6. Nothing is computed when no volumeListener is set.
        int level = -1;
        int maxLevel = 15;
        if (volumeListener != null) {
            AudioManager audioManager = volumeController.audioManager;
            if (audioManager != null) {
                level = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }
            if (audioManager != null) {
                maxLevel = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            }
            volumeListener.accept(level * 100 / maxLevel);
        }
    }
    @Override
    public void setVolume(int percentage) {
        volumeController.setVolumePercent(percentage);
    }
}
