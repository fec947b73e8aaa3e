/*
 * Connects one Bluetooth device's settings and state to the app. The constructor starts a volume
 * session and joins the device registry. onReset or onResume then fetch the shared comm manager
 * once and attach fifteen observers to its live data, each built with this instance and its own
 * number. Setter methods turn an enum choice into a request, some with a reply callback that keeps
 * the chosen value. Most no-argument listener methods ask for one property through a simple info
 * request, while a few send music controls or a factory reset instead.
 */
package app.device.model;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.cmd.request.AncGainRequest;
import com.galvozo.devicemanager.cmd.request.AncModeRequest;
import com.galvozo.devicemanager.cmd.request.BassBoostRequest;
import com.galvozo.devicemanager.cmd.request.CloseKeyRequest;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.cmd.request.DualDeviceRequest;
import com.galvozo.devicemanager.cmd.request.DynamicAudioRequest;
import com.galvozo.devicemanager.cmd.request.FactoryResetRequest;
import com.galvozo.devicemanager.cmd.request.LDACRequest;
import com.galvozo.devicemanager.cmd.request.MusicControlRequest;
import com.galvozo.devicemanager.cmd.request.NoiseRequest;
import com.galvozo.devicemanager.cmd.request.SoundEffect3dRequest;
import com.galvozo.devicemanager.cmd.request.VocalBoostRequest;
import com.galvozo.devicemanager.cmd.request.VolumeGearRequest;
import com.galvozo.devicemanager.cmd.request.WorkModeRequest;
import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.DeviceInfo;

import app.device.DeviceRegistry;
import app.device.DeviceRegistryHolder;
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
import app.device.mode.VoiceModeType;
import app.device.mode.TouchAction;
import app.device.type.SoundEffect;
import app.viewmodel.ResultDispatcher;
import app.viewmodel2.DeviceInfoViewModel;

/**
 * Links the device communication manager to the UI. Each observer is registered on one device
 * property in registerDeviceObservers. Most listener methods send one request. Several of them use
 * commManager without a null check, so they must run only after onReset or onResume has set it.
 */
public final class DeviceBtModelImpl implements DeviceListener {
    /**
     * Of these result callbacks only connectStateCallback, deviceNameCallback and
     * volumePercentCallback are read in this class, each after a null check, so leaving any of
     * them unset only skips that report.
     */
    public ResultCallback ancCallback;
    public ResultCallback connectStateCallback;
    public DefaultDeviceCommManager commManager;
    public ResultCallback deviceNameCallback;
    public ResultCallback dualDeviceCallback;
    public ResultCallback powerCallback;
    public ResultCallback workModeCallback;
    public ResultCallback volumePercentCallback;
    public ResultCallback batteryCallback, volumeCallback, playStateCallback;
    public ResultCallback twsConnectedCallback;
    /**
     * Set only through onFileReceived, and a later call replaces the earlier dispatcher.
     */
    public ResultDispatcher viewModel;
    /**
     * Not assigned in this class; isEnabled returns it whenever the battery state's level is other
     * than 1.
     */
    public boolean connected;
    /**
     * Registered with DeviceRegistry in the constructor.
     */
    public final DevicePopCallback deviceListener = new DevicePopCallback(0, this);
    /**
     * Every property observer gets a different number from 1 to 15, and the volume listener set in
     * the constructor gets 0.
     */
    public final DeviceBtObserver powerObserver = new DeviceBtObserver(this, 7);
    public final DeviceBtObserver ancModeObserver = new DeviceBtObserver(this, 8);
    public final DeviceBtObserver workModeObserver = new DeviceBtObserver(this, 9);
    public final DeviceBtObserver playStateObserver = new DeviceBtObserver(this, 10);
    public final DeviceBtObserver twsConnectedObserver = new DeviceBtObserver(this, 11);
    public final DeviceBtObserver ancGainObserver = new DeviceBtObserver(this, 12);
    public final DeviceBtObserver soundEffect3dObserver = new DeviceBtObserver(this, 13);
    /** The same observer under the name the view model detaches. */
    public final DeviceBtObserver soundEffectObserver = soundEffect3dObserver;
    public final DeviceBtObserver dynamicAudioObserver = new DeviceBtObserver(this, 14);
    public final DeviceBtObserver bassBoostObserver = new DeviceBtObserver(this, 15);
    public final DeviceBtObserver vocalBoostObserver = new DeviceBtObserver(this, 1);
    public final DeviceBtObserver ldacObserver = new DeviceBtObserver(this, 2);
    public final DeviceBtObserver dualDeviceObserver = new DeviceBtObserver(this, 3);
    public final DeviceBtObserver volumeGearObserver = new DeviceBtObserver(this, 4);
    public final DeviceBtObserver closeKeyObserver = new DeviceBtObserver(this, 6);
    public final DeviceBtObserver noiseObserver = new DeviceBtObserver( this, 5);
    /**
     * Built and registered in the constructor with the application context; its audioManager
     * drives onDisconnected, isSupported and isBusy, which each cope with it being null.
     */
    public final VolumeChangeManager session;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each construction registers a new volume session and a new registry listener, and no method
     * here unregisters either.
     */
    public DeviceBtModelImpl() {

        session = new VolumeChangeManager(ContextUtil.getAppContext());
        session.register();
        session.volumeListener = new DeviceBtObserver(this, 0);
        DeviceRegistry.register(deviceListener);

    }


    /**
     * Does nothing, not even log, while connectStateCallback is null; onPause is the caller in
     * this class.
     */
    public void notifyConnectState(boolean connect) {
        if (connectStateCallback == null) {
            return;
        }
        LogUtil.info("DeviceBtModelImpl", "notifyConnectState " + connect);
        connectStateCallback.onResult(connect);
    }



    /**
     * Data is dropped until onFileReceived supplies a dispatcher. The dispatcher target is cast to
     * DeviceInfoViewModel, so any other target throws ClassCastException.
     */
    public void onBassBoostData(SwitchStateFour bassBoostMode) {
        ResultDispatcher dispatcher = viewModel;
        if (dispatcher == null) {
            return;
        }
        LogUtil.info("DeviceViewModel", "onBassBoostData mode=" + bassBoostMode);
        androidx.lifecycle.MutableLiveData bassBoostData = ((DeviceInfoViewModel) dispatcher.target).bassBoostLive;
        if (bassBoostData != null) {
            // LiveData.setValue must be called on the main thread, so this method has to be as
            // well.
            bassBoostData.setValue(bassBoostMode);
        }
    }

    /**
     * Follows onBassBoostData step for step but writes vocalBoostLive, with the same drop on a
     * null dispatcher and the same cast.
     */
    public void onVocalBoostData(SwitchStateFive vocalBoostMode) {
        ResultDispatcher dispatcher = viewModel;
        if (dispatcher == null) {
            return;
        }
        LogUtil.info("DeviceViewModel", "onVocalBoostData mode=" + vocalBoostMode);
        androidx.lifecycle.MutableLiveData vocalBoostData = ((DeviceInfoViewModel) dispatcher.target).vocalBoostLive;
        if (vocalBoostData != null) {
            vocalBoostData.setValue(vocalBoostMode);
        }
    }




    /**
     * observeForever ties the observers to no lifecycle, so they stay attached to this manager's
     * live data until removeObserver is called on each.
     */
    public void registerDeviceObservers(DefaultDeviceCommManager commManager) {
        commManager.getDevicePower().observeForever(powerObserver);
        commManager.getDeviceAncMode().observeForever(ancModeObserver);
        commManager.getDeviceWorkMode().observeForever(workModeObserver);
        commManager.getDevicePlayState().observeForever(playStateObserver);
        commManager.getDeviceTwsConnected().observeForever(twsConnectedObserver);
        commManager.getDeviceAncGain().observeForever(ancGainObserver);
        commManager.getDeviceSoundEffect3d().observeForever(soundEffect3dObserver);
        commManager.getDeviceDynamicAudio().observeForever(dynamicAudioObserver);
        commManager.getDeviceBassBoost().observeForever(bassBoostObserver);
        commManager.getDeviceVocalBoost().observeForever(vocalBoostObserver);
        commManager.getLDAC().observeForever(ldacObserver);
        commManager.getDualDevice().observeForever(dualDeviceObserver);
        commManager.getVolumeGear().observeForever(volumeGearObserver);
        commManager.getCloseKey().observeForever(closeKeyObserver);
        commManager.getNoise().observeForever(noiseObserver);

    }

    /** Attaches the observers to this comm manager (registerDeviceObservers). */
    public void attach(DefaultDeviceCommManager commManager) {
        // Unlike onReset and onResume this does not store the manager in commManager, so methods
        // that use the field still depend on one of those having run.
        registerDeviceObservers(commManager);
    }

    @Override
    public void onFileReceived(ResultDispatcher viewModel)
    {
        // Passing null turns bass and vocal boost forwarding off again.
        this.viewModel = viewModel;
    }

    @Override
    public void onVolumeChanged(int gear)
    {
        session.setVolumePercent(gear);
    }

    @Override
    public void onBusyEnd()
    {
        commManager.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireAncMode());

    }

    @Override
    public void onConnected()
    {
        // Sends a next-track command rather than a state query.
        commManager.sendRequest(MusicControlRequest.MusicControlNextRequest());
    }

    @Override
    public void onEqChanged(AncMode ancGain)
    {
        // The code is narrowed to a byte, so only its low 8 bits go out; a code of 300 would be
        // sent as 44.
        commManager.sendRequest(new AncGainRequest((byte) ancGain.code));
    }

    @Override
    public void onDisconnected()
    {
        // Reports the phone's music-stream volume as a percentage, only while a callback listens.
        if (volumePercentCallback != null)
        {
            AudioManager manager = session.audioManager;
            int current = manager != null ? manager.getStreamVolume(AudioManager.STREAM_MUSIC) : -1;
            int max = manager != null ? manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 15;
            // Integer division truncates: volume 7 of a maximum 15 gives 700 / 15 = 46 percent.
            int percent =  ( current * 100 / max  );
            volumePercentCallback.onResult(percent);
        }
    }

    @Override
    public void onReset()
    {
        // Lookup and registration run only while commManager is null, so observers are attached
        // once, to the first manager found, and a manager the registry holds later is not picked
        // up; if none is found yet, nothing is sent and the next call tries again.
        if (commManager == null)
        {
            commManager = DeviceRegistryHolder.instance.getCommManager();
            if (commManager != null)
            {
                registerDeviceObservers(commManager);
            }
        }
        if (commManager != null)
        {
            // The close-key query goes out on every call, also when the manager was already set.
            commManager.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireCloseKey());
        }
    }

    @Override
    public void onResume()
    {
        // Uses the same lazy setup as onReset, so either method can be the first to obtain the
        // manager.
        if (commManager == null)
        {
            commManager = DeviceRegistryHolder.instance.getCommManager();
            if (commManager != null)
            {
                registerDeviceObservers(commManager);
            }
        }
        if (commManager != null)
        {
            commManager.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireLDAC());
        }
    }

    @Override
    public void onSend()
    {
        if (commManager != null)
        {
            commManager.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireVocalBoostMode());
        }
    }

    @Override
    public void onTimeout()
    {
        if (commManager != null)
        {
            commManager.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireDualDevice());
        }
    }
    @Override
    public void onOpen()
    {
        // Reads the name from the registry's connected device rather than from commManager, so it
        // works before the manager is set; with no device or no callback nothing is reported.
        DeviceInfo device = DeviceRegistryHolder.instance.getConnectedDevice();
        if (device == null) {
            return;
        } else {
            String name = device.getDeviceName();
            if (deviceNameCallback != null)
            {
                deviceNameCallback.onResult(name);
            }
        }
    }
    @Override
    public void onClose()
    {

        if (commManager != null) {
        commManager.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireVolumeGear());
        }
    }


    @Override
    public void onRefresh()
    {
        // Same as onReset, including the one-time lookup and the close-key query.
        onReset();
    }



    @Override
    public void onAlarmChanged(VoiceModeType switchState)
    {
        // The VoiceModeType code goes out unchanged, unlike onWorkModeChanged, which shifts its
        // code.
        AncModeRequest request = new AncModeRequest((byte) switchState.code);
        commManager.sendRequest(request);
    }
    @Override
    public void onWorkModeChanged(EqMode workMode)
    {
        // The enum code is one above the value sent: code 1 goes out as 0, code 3 as 2.
        WorkModeRequest request = new WorkModeRequest((byte) (workMode.code - 1));
        commManager.sendRequest(request);
    }

    @Override
    public  boolean isEnabled() {
        // A null battery state gives false, a level of exactly 1 gives true whatever connected
        // holds, and any other level returns connected.
        product.DeviceModel battery = DeviceRegistryHolder.instance.getBatteryState();
        if (battery == null) {
            return false;
        }
        if (battery.getLevel() == 1) {
            return true;
        } else {
            return connected;
        }
    }

    @Override
    public  boolean isSupported()
    {
        AudioManager manager = session.audioManager;
        // True only while the phone is in a call or in communication mode; false when there is no
        // AudioManager.
        return manager != null && (manager.getMode() == AudioManager.MODE_IN_CALL || manager.getMode() == AudioManager.MODE_IN_COMMUNICATION);
    }

    @Override
    public  void onUpdate()
    {
        commManager.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireDevicePower());
    }

    @Override
    public  void onSwitch()
    {
        commManager.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireWorkMode());
    }

    @Override
    public  void onSync() {
        if (commManager != null)
        {
            commManager.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireSoundEffect3d());
        }
    }

    @Override
    public  void onReady()
    {
        commManager.sendRequest(DeviceInfoRequest.simpleInfoRequest().requirePlayState());
    }

    @Override
    public  void onStart()
    {
        commManager.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireAncGain());
    }

    @Override
    public  void onNotify()
    {
        if (commManager != null)
        {
            commManager.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireDynamicAudio());
        }
    }

    @Override
    public boolean isBusy()
    {
        AudioManager manager = session.audioManager;
        // A missing AudioManager counts as not busy, which sends onError to the play branch.
        return manager == null ? false : manager.isMusicActive();
    }

    @Override
    public void onError()
    {
        // Toggles playback from the phone's own music state, not from the device's play state:
        // pause while music is active, play otherwise.
        if (isBusy())
        {
            commManager.sendRequest(MusicControlRequest.MusicControlPauseRequest());
        }
        else {
            commManager.sendRequest(MusicControlRequest.MusicControlPlayRequest());
        }
    }

    @Override
    public  void onPause()
    {
        // The status goes to connectStateCallback first, and the TWS query is sent only when
        // connected, so a disconnected call never touches commManager.
        boolean connect = DeviceRegistryHolder.instance.getConnectStatus();
        LogUtil.info("DeviceBtModelImpl", "getConnectStatus = " + connect);
        notifyConnectState(connect);
        if (connect) {
            commManager.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireTwsConnected());
        }
    }

    @Override
    public  void onDeviceInfoChanged(SwitchStateFour bassBoostMode) {
        if (commManager != null)
        {
            // The request flag is true only for ON; any other value, null included, sends false,
            // and the reply callback keeps the requested mode.
            commManager.sendRequest(new BassBoostRequest(bassBoostMode == SwitchStateFour.ON),new BassBoostCallback(this, bassBoostMode));
        }
    }

    @Override
    public  void onSceneChanged(SwitchStateFive vocalBoostMode)
    {
        LogUtil.info("DeviceBtModelImpl", "setVocalBoostMode " + vocalBoostMode);
        if (commManager != null) {

            // Same shape as onDeviceInfoChanged: only ON sends true, and the callback carries the
            // requested vocal boost mode.
            commManager.sendRequest(new VocalBoostRequest(vocalBoostMode == SwitchStateFive.ON), new VocalBoostCallback(this, vocalBoostMode));
        }
    }

    @Override
    public  void onAdvInfoChanged(EarMode dynamicAudio)
    {
        if (commManager != null) {
            // Sent without a reply callback, unlike the bass and vocal boost setters.
            commManager.sendRequest(new DynamicAudioRequest(dynamicAudio == EarMode.ON));
        }
    }

    @Override
    public void onSettingChanged(TouchAction ldac)
    {
        if (commManager != null) {
            // Only TouchAction.ON builds the request with true; LdacCallback gets the requested
            // value.
            commManager.sendRequest(new LDACRequest(ldac == TouchAction.ON), new LdacCallback(this, ldac));
        }
    }

    @Override
    public  void onDataReceived(SoundEffect volumeGear)
    {
        if (commManager != null) {
            // The SoundEffect value is sent as is, and AddItemCallback gets the requested
            // SoundEffect.
            commManager.sendRequest(new VolumeGearRequest(volumeGear.value), new AddItemCallback(this, volumeGear));
        }
    }

    @Override
    public void onFunctionChanged(DoubleTapMode closeKey)
    {
        if (commManager != null)
        {
            // Only DoubleTapMode.ON sends true; FunctionToggleCallback gets the requested mode.
            commManager.sendRequest(new CloseKeyRequest(closeKey == DoubleTapMode.ON), new FunctionToggleCallback(this, closeKey));
        }
    }

    @Override
    public void onKeyChanged(GestureType keyMode) {
        if (this.commManager != null) {
            // A DualDeviceRequest is driven by GestureType here: only GestureType.ON sends true,
            // and the callback keeps keyMode.
            this.commManager.sendRequest(new DualDeviceRequest(keyMode == GestureType.ON), new KeyModeToggleCallback(this, keyMode));
        }
    }

    @Override
    public void onStatusChanged(KeyFunction noiseSwitch)
    {
        if (this.commManager != null) {
            // NoiseRequest follows the same rule: only KeyFunction.ON sends true.
            this.commManager.sendRequest(new NoiseRequest(noiseSwitch == KeyFunction.ON), new StateToggleCallback(this, noiseSwitch));
        }
    }

    @Override
    public void onProgressChanged(SwitchMode spatialMode) {
        if (this.commManager != null ) {
            // Logs only when a request is actually sent, and no reply callback is attached.
            LogUtil.info("DeviceBtModelImpl", "setSpatialAudioMode " + spatialMode);
            this.commManager.sendRequest(new SoundEffect3dRequest(spatialMode == SwitchMode.ON));
        }
    }

    @Override
    public void onMusicChanged(SwitchStateOne musicMode) {

    }

    @Override
    public void onStop()
    {
        if (commManager != null)
        {
            commManager.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireBassBoostMode());
        }
    }

    @Override
    public void onCancel()
    {
        // Sends a previous-track command.
        commManager.sendRequest(MusicControlRequest.MusicControlPreviousRequest());
    }

    @Override
    public void onFinish()
    {
        if (this.commManager != null) {
            DefaultDeviceCommManager rCSPController = this.commManager;
            FactoryResetRequest resetRequest = new FactoryResetRequest();
            // The factory reset goes out with an explicit null callback, so no reply is handled
            // here.
            rCSPController.sendRequest(resetRequest, null);
        }
    }
}
