package app.viewmodel2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.device.AppPrefs;
import app.device.DeviceRegistry;
import app.device.RcspEventCallback;
import app.device.VolumeChangeManager;
import app.device.model.DeviceBtModelImpl;
import app.device.model.DeviceListener;
import app.device.model.DeviceModel;
import app.viewmodel.ResultDispatcher;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.selviro.lib.util.LogUtil;

/**
 * Holds two device controllers and picks one by product type. Most observable fields are created
 * lazily.
 */
public final class DeviceInfoViewModel extends ViewModel {

  public final DeviceModel deviceController;
  public final DeviceBtModelImpl soundController;
  public MutableLiveData deviceLive;
  public MutableLiveData nameLive;
  public MutableLiveData batteryLive;
  public DeviceListener currentController;
  public MutableLiveData voiceModeLive;
  public MutableLiveData ancModeLive;
  public MutableLiveData eqLive;
  public MutableLiveData volumeLevelLive;
  public MutableLiveData toggleLive;
  public MutableLiveData powerLive;
  public MutableLiveData ancGainLive;
  public MutableLiveData workModeLive;
  public MutableLiveData sceneLive;
  public MutableLiveData playStateLive;
  public MutableLiveData alarmLive;
  public MutableLiveData volumeLive;
  public MutableLiveData dualDeviceLive;
  public MutableLiveData deviceFunctionLive;
  public MutableLiveData progressLive;
  public MutableLiveData busyLive;
  public final ResultDispatcher stateHolder;
  /** Sound settings the earbuds report (posted by stateHolder once the screen has created them). */
  public MutableLiveData closeKeyLiveData;
  public MutableLiveData dynamicAudioLive;
  public MutableLiveData ldacLive;
  public MutableLiveData noiseLive;
  public MutableLiveData spatialAudioLive;
  public MutableLiveData volumeGearLive;
  /**
   * The device page's live values under the names DeviceFragment reads (it creates each on first
   * use and installs the DeviceLiveDispatcher pairs that post to them); bassBoostLive and
   * vocalBoostLive are the settings screen's, posted by soundController.
   */
  public MutableLiveData ancLive, currentModeLive, playerLive, dualLive, aiLive;
  public MutableLiveData inEarLive, musicEnhancementLive, autoAncLive, findEarLive;
  public MutableLiveData bassBoostLive, vocalBoostLive;
  /** The controller initController chose; the device page refreshes it on resume. */
  public DeviceListener mainController;
  /** The controller the key and LDAC screens send their queries to (set by initController). */
  public DeviceListener commandSender;
  /** The same controller under the name the LDAC screen's link observer re-queries the LDAC state through. */
  public DeviceListener ldacService;
  /** The LDAC switch's state after a change (a Boolean), see getLdacStateLiveData. */
  public MutableLiveData ldacStateLive;
  /**
   * The LDAC screen's receivers (one object): reports (the LDAC mode) go to its dataCallback, the
   * earbuds' connection state to its statusCallback. refresh() makes it both controllers' state
   * listener.
   */
  public final DeviceReportReceiver dataReceiver = new DeviceReportReceiver();
  public final DeviceReportReceiver statusReceiver = dataReceiver;

  public DeviceInfoViewModel() {
    DeviceModel qcDeviceController = new DeviceModel();
    this.deviceController = qcDeviceController;
    DeviceBtModelImpl deviceSoundBtController = new DeviceBtModelImpl();
    this.soundController = deviceSoundBtController;
    this.stateHolder = new ResultDispatcher(21, this);
    // The tone volume stateHolder posts is the one the device page reads as findEarLive.
    this.volumeGearLive = this.findEarLive = new MutableLiveData();
  }

  @Override
  public final void onCleared() {
    // Both controllers are torn down, whichever one initController chose.
    DeviceModel deviceController = this.deviceController;
    RcspEventCallback rcspEventCallback = deviceController.rcspCallback;
    deviceController.rcspController.removeBTRcspEventCallback(rcspEventCallback);
    VolumeChangeManager volumeChangeManager = deviceController.volumeManager;
    volumeChangeManager.unregister();
    volumeChangeManager.volumeListener = null;
    DeviceRegistry.removeListener(deviceController.deviceCallback);
    DeviceBtModelImpl soundController = this.soundController;
    VolumeChangeManager volumeChangeManager2 = soundController.session;
    volumeChangeManager2.unregister();
    volumeChangeManager2.volumeListener = null;
    DeviceRegistry.removeListener(soundController.deviceListener);
    DefaultDeviceCommManager deviceCommManager = soundController.commManager;
    // commManager may be null, and its observers are detached only when it exists.
    if (deviceCommManager != null) {
      deviceCommManager.getDeviceSoundEffect3d().removeObserver(soundController.soundEffectObserver);
      deviceCommManager.getDeviceDynamicAudio().removeObserver(soundController.dynamicAudioObserver);
      deviceCommManager.getDeviceBassBoost().removeObserver(soundController.bassBoostObserver);
      deviceCommManager.getDeviceVocalBoost().removeObserver(soundController.vocalBoostObserver);
      deviceCommManager.getLDAC().removeObserver(soundController.ldacObserver);
      deviceCommManager.getDualDevice().removeObserver(soundController.dualDeviceObserver);
      deviceCommManager.getVolumeGear().removeObserver(soundController.volumeGearObserver);
      deviceCommManager.getCloseKey().removeObserver(soundController.closeKeyObserver);
      deviceCommManager.getNoise().removeObserver(soundController.noiseObserver);
    }
  }

  public final void initController() {
    DeviceRegistry deviceRegistry = AppPrefs.instance;
    product.DeviceModel product = deviceRegistry.getProduct();
    LogUtil.info("test1", "product = --------" + product);
    if (product != null) {
      // Type 1 uses deviceController. Any other type uses soundController.
      if (product.getType() == 1) {
        this.currentController = this.deviceController;
      } else {
        this.currentController = this.soundController;
      }
      this.currentController.onFileReceived(this.stateHolder);
    } else {
      // With no product, soundController is chosen but onFileReceived is never called, so
      // stateHolder is not handed over.
      this.currentController = this.soundController;
    }
    this.mainController = this.currentController;
    this.commandSender = this.currentController;
    this.ldacService = this.currentController;
  }

  /** Picks the controller for the current product and asks the earbuds for their settings again. */
  public final void refresh() {
    if (this.dataReceiver.statusCallback != null) {
      this.deviceController.stateListener = this.dataReceiver;
      this.soundController.connectStateCallback = this.dataReceiver;
    }
    initController();
    this.mainController.refresh();
  }

  /** The power switch state of the earbuds (the device page's kind 20 row), see getPowerLive. */
  public final MutableLiveData getCleanLive() {
    return getPowerLive();
  }

  public final MutableLiveData getDeviceLive() {
    // Lazy, and unlike getPowerLive or getEqLive it wires no listener.
    if (this.deviceLive == null) {
      this.deviceLive = new MutableLiveData();
    }
    return this.deviceLive;
  }

  public final MutableLiveData getPowerLive() {
    if (this.powerLive == null) {
      // The first call wires the power listener. Later calls reuse it without wiring again.
      this.powerLive = new MutableLiveData();
      DeviceLiveDispatcher deviceLiveDispatcher = new DeviceLiveDispatcher(this, 14);
      DeviceModel deviceQcController = this.deviceController;
      deviceQcController.powerListener = deviceLiveDispatcher;
    }
    return this.powerLive;
  }

  public final MutableLiveData getVolumeLive() {
    if (this.volumeLive == null) {
      this.volumeLive = new MutableLiveData();
    }
    return this.volumeLive;
  }

  public final MutableLiveData getEqLive() {
    if (this.eqLive == null) {
      // Type 16 goes to deviceController's eq listener and type 17 to soundController's
      // volumeCallback. Both publish to eqLive.
      this.eqLive = new MutableLiveData();
      DeviceLiveDispatcher deviceLiveDispatcher = new DeviceLiveDispatcher(this, 16);
      DeviceModel deviceQcController = this.deviceController;
      deviceQcController.eqListener = deviceLiveDispatcher;
      DeviceLiveDispatcher deviceLiveDispatcher2 = new DeviceLiveDispatcher(this, 17);
      DeviceBtModelImpl deviceSoundBtController = this.soundController;
      deviceSoundBtController.volumeCallback = deviceLiveDispatcher2;
    }
    return this.eqLive;
  }

  /** The LDAC mode the earbuds report (a TouchAction, posted by stateHolder and dataReceiver). */
  public final MutableLiveData getLdacModeLiveData() {
    if (this.ldacLive == null) {
      this.ldacLive = new MutableLiveData();
    }
    return this.ldacLive;
  }

  public final MutableLiveData getLdacStateLiveData() {
    if (this.ldacStateLive == null) {
      this.ldacStateLive = new MutableLiveData();
    }
    return this.ldacStateLive;
  }

  public final boolean isCurrentSupported() {
    // Throws NullPointerException if initController has not run yet.
    return this.currentController.isSupported();
  }
}
