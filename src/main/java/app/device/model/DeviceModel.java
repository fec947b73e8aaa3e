package app.device.model;

import android.bluetooth.BluetoothDevice;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import app.device.DeviceRegistry;
import app.device.RcspEventCallback;
import app.device.VolumeChangeManager;
import app.device.mode.AncMode;
import app.device.mode.DoubleTapMode;
import app.device.mode.EarMode;
import app.device.mode.EqMode;
import app.device.mode.GestureType;
import app.device.mode.KeyFunction;
import app.device.mode.SwitchMode;
import app.device.mode.SwitchStateFive;
import app.device.mode.SwitchStateFour;
import app.device.mode.SwitchStateOne;
import app.device.mode.TouchAction;
import app.device.mode.VoiceModeType;
import app.device.type.SoundEffect;
import app.listener.CallbackRouter;
import app.viewmodel.ResultDispatcher;
import model.VolumeListener;

/**
 * Device model of RCSP earbuds (the Bluetooth SDK link), the counterpart of DeviceBtModelImpl.
 * Noise-control modes, work mode and key-less values go through the SDK's calls; the other
 * settings are short custom commands: {key, value} sets a setting, {key} reads it, and the earbuds
 * answer (or report a change) with {key, value}, which RcspEventCallback kind 1 decodes. Keys:
 * 1 work mode, 2 noise-cancelling level, 3 switch state, 4 dynamic audio, 5 3D sound, 6 vocal
 * boost, 7 dual device, 8 LDAC, 9 tone volume, 10 key lock, 11 noise reduction, 12 bass boost.
 */
public class DeviceModel implements DeviceListener {
    public static final byte KEY_WORK_MODE = 1;
    public static final byte KEY_ANC_LEVEL = 2;
    public static final byte KEY_SWITCH_STATE = 3;
    public static final byte KEY_DYNAMIC_AUDIO = 4;
    public static final byte KEY_SPATIAL = 5;
    public static final byte KEY_VOCAL_BOOST = 6;
    public static final byte KEY_DUAL_DEVICE = 7;
    public static final byte KEY_LDAC = 8;
    public static final byte KEY_TONE_VOLUME = 9;
    public static final byte KEY_CLOSE_KEY = 10;
    public static final byte KEY_NOISE = 11;
    public static final byte KEY_BASS_BOOST = 12;

    public final RCSPController rcspController = RCSPController.getInstance();
    /** The same controller under the names the command handlers use. */
    public final RCSPController manager = rcspController;
    public final RCSPController bluetoothOperation = rcspController;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final RcspEventCallback rcspCallback = new RcspEventCallback(1, this);
    public final DevicePopCallback deviceCallback = new DevicePopCallback(1, this);
    public final VolumeChangeManager volumeManager;
    /** The volume manager under the name the volume observer reads. */
    public final VolumeChangeManager audioUtils;

    public ResultDispatcher dispatcher;
    // Receivers the device page sets (each named as the page names it): connection state,
    // device name, battery (BatteryInfo), noise-control mode (VoiceMode), noise-cancelling level
    // (AncMode), playing (Boolean) and music volume in percent (Integer).
    public ResultCallback stateListener;
    public ResultCallback ancListener;
    public ResultCallback currentModeListener;
    public ResultCallback playStateListener;
    public ResultCallback playerListener;
    public ResultCallback aiListener;
    public ResultCallback dualListener;
    /** Receives the switch state (custom key 3). */
    public ResultCallback powerListener;
    /** Receives the work mode. */
    public ResultCallback eqListener;
    public VolumeListener volumeListener;
    /** Noise-control modes the earbuds offer (filled by getAllVoiceModes). */
    public List<VoiceMode> voiceModes = new ArrayList<>();
    public boolean connected;

    /**
     * Registers with the SDK and the registry, and listens to the phone's volume, so every
     * instance registers again.
     */
    public DeviceModel() {
        rcspController.addBTRcspEventCallback(rcspCallback);
        DeviceRegistry.register(deviceCallback);
        volumeManager = new VolumeChangeManager(ContextUtil.getAppContext());
        audioUtils = volumeManager;
        volumeManager.register();
        volumeManager.volumeListener = new CallbackRouter(0, this);
    }

    private BluetoothDevice device() {
        return rcspController.getUsingDevice();
    }

    /** Sends {key} (read) or {key, value} (set); the answer is decoded like a report. */
    private void sendCustom(byte... data) {
        BluetoothDevice device = device();
        if (device == null) {
            LogUtil.info("DeviceModelImpl", "no device for custom command " + data[0]);
            return;
        }
        CustomCmd command = new CustomCmd(CommandBase.TYPE_NEED_RESPONSE, new CustomParam(data));
        rcspController.sendRcspCommand(device, command, new RcspCommandCallback<CommandBase>() {
            @Override
            public void onCommandResponse(BluetoothDevice bluetoothDevice, CommandBase response) {
                rcspCallback.onDeviceCommand(bluetoothDevice, response);
            }

            @Override
            public void onErrCode(BluetoothDevice bluetoothDevice, BaseError error) {
                LogUtil.error("DeviceModelImpl", "custom command " + data[0] + " onError " + error);
            }
        });
    }

    private void query(byte key) {
        sendCustom(key);
    }

    private void set(byte key, int value) {
        sendCustom(key, (byte) value);
    }

    /** Sends a media key to the phone's player (the earbuds play what the phone plays). */
    private void mediaKey(int keyCode) {
        AudioManager audioManager = volumeManager.audioManager;
        if (audioManager == null) return;
        long now = SystemClock.uptimeMillis();
        audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
    }

    // ---------------------------------------------------------------- reports

    public void notifyConnection(boolean connected) {
        this.connected = connected;
        LogUtil.info("DeviceModelImpl", "notifyConnection " + connected);
        if (stateListener != null) {
            stateListener.onResult(connected);
        }
    }

    private void postWorkMode(EqMode mode) {
        LogUtil.info("DeviceModelImpl", "workMode " + mode);
        if (eqListener != null) {
            eqListener.onResult(mode);
        }
    }

    /** The work mode the earbuds reported (custom key 1). */
    public void updateEqMode(EqMode mode) {
        postWorkMode(mode);
    }

    /** The work mode read with getDeviceSettingsInfo. */
    public void setWorkMode(EqMode mode) {
        postWorkMode(mode);
    }

    /** The work mode the earbuds accepted after configWorkMode. */
    public void applyWorkMode(EqMode mode) {
        postWorkMode(mode);
    }

    // ---------------------------------------------------------------- DeviceListener

    @Override
    public void onFileReceived(ResultDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /** True during a call (the phone's audio is in a call mode): the device page then refuses noise control. */
    @Override
    public boolean isSupported() {
        AudioManager audioManager = volumeManager.audioManager;
        return audioManager != null && (audioManager.getMode() == AudioManager.MODE_IN_CALL
                || audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION);
    }

    @Override
    public boolean isEnabled() {
        BluetoothDevice device = device();
        return device != null && rcspController.isDeviceConnected(device);
    }

    @Override
    public boolean isBusy() {
        AudioManager audioManager = volumeManager.audioManager;
        return audioManager != null && audioManager.isMusicActive();
    }

    @Override
    public void onConnected() {
        mediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    @Override
    public void onCancel() {
        mediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

    @Override
    public void onError() {
        mediaKey(isBusy() ? KeyEvent.KEYCODE_MEDIA_PAUSE : KeyEvent.KEYCODE_MEDIA_PLAY);
    }

    /** Restarts the earbuds. */
    @Override
    public void onFinish() {
        BluetoothDevice device = device();
        if (device == null) return;
        rcspController.rebootDevice(device, new OnRcspActionCallback<Boolean>() {
            @Override
            public void onSuccess(BluetoothDevice bluetoothDevice, Boolean result) {
                LogUtil.info("DeviceModelImpl", "rebootDevice onSuccess");
            }

            @Override
            public void onError(BluetoothDevice bluetoothDevice, BaseError error) {
                LogUtil.error("DeviceModelImpl", "rebootDevice onError " + error);
            }
        });
    }

    /** The earbuds report their battery in their broadcast, so the broadcast is switched on. */
    @Override
    public void onUpdate() {
        BluetoothDevice device = device();
        if (device == null) return;
        rcspController.controlAdvBroadcast(device, true, new OnRcspActionCallback<Boolean>() {
            @Override
            public void onSuccess(BluetoothDevice bluetoothDevice, Boolean result) {
                LogUtil.info("DeviceModelImpl", "controlAdvBroadcast onSuccess");
            }

            @Override
            public void onError(BluetoothDevice bluetoothDevice, BaseError error) {
                LogUtil.error("DeviceModelImpl", "controlAdvBroadcast onError " + error);
            }
        });
    }

    /** Reads the offered noise-control modes, then the current one. */
    @Override
    public void onBusyEnd() {
        BluetoothDevice device = device();
        if (device == null) return;
        rcspController.getAllVoiceModes(device, new DeviceModelCallback(this, 0));
        rcspController.getCurrentVoiceMode(device, new DeviceModelCallback(this, 1));
    }

    @Override
    public void onSwitch() {
        BluetoothDevice device = device();
        if (device == null) return;
        rcspController.getDeviceSettingsInfo(device, RCSPController.MASK_WORK_MODE, new DeviceModelCallback(this, 2));
    }

    @Override
    public void onClose() {
        query(KEY_TONE_VOLUME);
    }

    @Override
    public void onResume() {
        query(KEY_LDAC);
    }

    @Override
    public void onTimeout() {
        query(KEY_DUAL_DEVICE);
    }

    @Override
    public void onSync() {
        query(KEY_SPATIAL);
    }

    @Override
    public void onReset() {
        query(KEY_NOISE);
    }

    @Override
    public void onReady() {
        query(KEY_SWITCH_STATE);
    }

    @Override
    public void onNotify() {
        query(KEY_DYNAMIC_AUDIO);
    }

    @Override
    public void onStop() {
        query(KEY_BASS_BOOST);
    }

    @Override
    public void onSend() {
        query(KEY_VOCAL_BOOST);
    }

    @Override
    public void onStart() {
        query(KEY_ANC_LEVEL);
    }

    /** Reads the remaining settings: noise-cancelling level, key lock and dynamic audio. */
    @Override
    public void onRefresh() {
        query(KEY_ANC_LEVEL);
        query(KEY_CLOSE_KEY);
        query(KEY_DYNAMIC_AUDIO);
    }

    /** Reports whether the earbuds are connected. */
    @Override
    public void onPause() {
        notifyConnection(isEnabled());
    }

    /** Reports the name of the current device. */
    @Override
    public void onOpen() {
        DeviceInfo deviceInfo = DeviceRegistry.instance.getCurrentDeviceInfo();
        if (deviceInfo != null && ancListener != null) {
            ancListener.onResult(deviceInfo.getDeviceName());
        }
    }

    /** Reports the phone's music volume in percent. */
    @Override
    public void onDisconnected() {
        AudioManager audioManager = volumeManager.audioManager;
        int volume = audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : -1;
        int maxVolume = audioManager != null ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 15;
        int percent = volume * 100 / maxVolume;
        if (volumeListener != null) {
            volumeListener.onResult(percent);
        }
        if (dualListener != null) {
            dualListener.onResult(percent);
        }
    }

    @Override
    public void onVolumeChanged(int volume) {
        volumeManager.setVolumePercent(volume);
    }

    @Override
    public void onWorkModeChanged(EqMode mode) {
        BluetoothDevice device = device();
        if (device == null) return;
        rcspController.configWorkMode(device, mode.value, new OnRcspActionCallback<Integer>() {
            @Override
            public void onSuccess(BluetoothDevice bluetoothDevice, Integer result) {
                applyWorkMode(mode);
            }

            @Override
            public void onError(BluetoothDevice bluetoothDevice, BaseError error) {
                LogUtil.error("DeviceModelImpl", "setWorkMode onError " + error);
            }
        });
    }

    /** Sets the noise-control mode the earbuds offer with this number. */
    @Override
    public void onAlarmChanged(VoiceModeType type) {
        BluetoothDevice device = device();
        if (device == null) return;
        VoiceMode target = null;
        for (VoiceMode voiceMode : voiceModes) {
            if (voiceMode.getMode() == type.code) {
                target = voiceMode;
                break;
            }
        }
        if (target == null) {
            target = new VoiceMode(type.code);
        }
        rcspController.setCurrentVoiceMode(device, target, new DeviceModelCallback(this, 3));
    }

    @Override
    public void onEqChanged(AncMode mode) {
        set(KEY_ANC_LEVEL, mode.code);
    }

    @Override
    public void onDataReceived(SoundEffect effect) {
        set(KEY_TONE_VOLUME, effect.level);
    }

    @Override
    public void onSettingChanged(TouchAction touch) {
        set(KEY_LDAC, touch.code);
    }

    @Override
    public void onProgressChanged(SwitchMode mode) {
        set(KEY_SPATIAL, mode.code);
    }

    @Override
    public void onAdvInfoChanged(EarMode earMode) {
        set(KEY_DYNAMIC_AUDIO, earMode.code);
    }

    @Override
    public void onFunctionChanged(DoubleTapMode mode) {
        set(KEY_CLOSE_KEY, mode.code);
    }

    @Override
    public void onKeyChanged(GestureType type) {
        set(KEY_DUAL_DEVICE, type.code);
    }

    @Override
    public void onStatusChanged(KeyFunction mode) {
        set(KEY_NOISE, mode.code);
    }

    @Override
    public void onSceneChanged(SwitchStateFive five) {
        set(KEY_VOCAL_BOOST, five.code);
    }

    @Override
    public void onDeviceInfoChanged(SwitchStateFour four) {
        set(KEY_BASS_BOOST, four.code);
    }

    @Override
    public void onMusicChanged(SwitchStateOne one) {
        set(KEY_SWITCH_STATE, one.code);
    }

    // ---------------------------------------------------------------- settings screen

    /** The in-ear switch is the switch-state setting (key 3, reported to powerListener). */
    public void queryInEarDetection() {
        query(KEY_SWITCH_STATE);
    }

    public void querySpatialAudio() {
        query(KEY_SPATIAL);
    }

    public void queryDynamicAudio() {
        query(KEY_DYNAMIC_AUDIO);
    }

    public void queryBassBoost() {
        query(KEY_BASS_BOOST);
    }

    public void queryVocalBoost() {
        query(KEY_VOCAL_BOOST);
    }
}
