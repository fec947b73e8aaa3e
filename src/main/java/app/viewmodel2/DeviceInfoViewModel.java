package app.viewmodel2;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.v0_2;

import app.data.BatteryState;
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
public final class DeviceInfoViewModel extends v0_2 {

  public final DeviceModel deviceController;
  public final DeviceBtModelImpl soundController;
  public c0_2 deviceLive;
  public c0_2 nameLive;
  public c0_2 batteryLive;
  public DeviceListener currentController;
  public c0_2 voiceModeLive;
  public c0_2 ancModeLive;
  public c0_2 eqLive;
  public c0_2 volumeLevelLive;
  public c0_2 toggleLive;
  public c0_2 powerLive;
  public c0_2 ancGainLive;
  public c0_2 workModeLive;
  public c0_2 sceneLive;
  public c0_2 playStateLive;
  public c0_2 alarmLive;
  public c0_2 volumeLive;
  public c0_2 dualDeviceLive;
  public c0_2 deviceFunctionLive;
  public c0_2 progressLive;
  public c0_2 busyLive;
  public final ResultDispatcher stateHolder;

  public DeviceInfoViewModel() {
    DeviceModel qcDeviceController = new DeviceModel();
    this.deviceController = qcDeviceController;
    DeviceBtModelImpl deviceSoundBtController = new DeviceBtModelImpl();
    this.soundController = deviceSoundBtController;
    this.stateHolder = new ResultDispatcher(21, this);
  }

  @Override
  public final void b() {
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
      deviceCommManager.getDeviceSoundEffect3d().j(soundController.soundEffectObserver);
      deviceCommManager.getDeviceDynamicAudio().j(soundController.dynamicAudioObserver);
      deviceCommManager.getDeviceBassBoost().j(soundController.bassBoostObserver);
      deviceCommManager.getDeviceVocalBoost().j(soundController.vocalBoostObserver);
      deviceCommManager.getLDAC().j(soundController.ldacObserver);
      deviceCommManager.getDualDevice().j(soundController.dualDeviceObserver);
      deviceCommManager.getVolumeGear().j(soundController.volumeGearObserver);
      deviceCommManager.getCloseKey().j(soundController.closeKeyObserver);
      deviceCommManager.getNoise().j(soundController.noiseObserver);
    }
  }

  public final void initController() {
    DeviceRegistry deviceRegistry = AppPrefs.instance;
    BatteryState product = deviceRegistry.getProduct();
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
  }

  public final c0_2 getDeviceLive() {
    // Lazy, and unlike getPowerLive or getEqLive it wires no listener.
    if (this.deviceLive == null) {
      this.deviceLive = new c0_2();
    }
    return this.deviceLive;
  }

  public final c0_2 getPowerLive() {
    if (this.powerLive == null) {
      // The first call wires the power listener. Later calls reuse it without wiring again.
      this.powerLive = new c0_2();
      DeviceLiveDispatcher deviceLiveDispatcher = new DeviceLiveDispatcher(this, 14);
      DeviceModel deviceQcController = this.deviceController;
      deviceQcController.powerListener = deviceLiveDispatcher;
    }
    return this.powerLive;
  }

  public final c0_2 getVolumeLive() {
    if (this.volumeLive == null) {
      this.volumeLive = new c0_2();
    }
    return this.volumeLive;
  }

  public final c0_2 getEqLive() {
    if (this.eqLive == null) {
      // Type 16 goes to deviceController's eq listener and type 17 to soundController's
      // volumeCallback. Both publish to eqLive.
      this.eqLive = new c0_2();
      DeviceLiveDispatcher deviceLiveDispatcher = new DeviceLiveDispatcher(this, 16);
      DeviceModel deviceQcController = this.deviceController;
      deviceQcController.eqListener = deviceLiveDispatcher;
      DeviceLiveDispatcher deviceLiveDispatcher2 = new DeviceLiveDispatcher(this, 17);
      DeviceBtModelImpl deviceSoundBtController = this.soundController;
      deviceSoundBtController.volumeCallback = deviceLiveDispatcher2;
    }
    return this.eqLive;
  }

  public final boolean isCurrentSupported() {
    // Throws NullPointerException if initController has not run yet.
    return this.currentController.isSupported();
  }
}
