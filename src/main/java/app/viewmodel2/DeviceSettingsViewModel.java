/*
 * Device settings view model that reads the firmware version through the s3_2 helper and passes
 * sound setting changes to a nested app.viewmodel.DeviceSettingsViewModel. Clearing removes the
 * helper's RCSP callback, its registry listener and its firmware version observer, plus the nested
 * model's switch callback.
 */
package app.viewmodel2;

import androidx.appcompat.widget.s3_2;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.selviro.lib.util.LogUtil;

import app.device.DeviceManager;
import app.device.DeviceRegistry;
import app.device.RcspEventCallback;
import app.device.model.DevicePopCallback;

public final class DeviceSettingsViewModel extends ViewModel {

  public MutableLiveData versionLive;
  public final s3_2 rcspHelper = new s3_2();
  /** rcspHelper under the name the device settings screen reads (c = the SPP comm manager, e = its reply callback). */
  public final s3_2 commHolder = rcspHelper;

  @Override
  public final void onCleared() {
    // The settings models stop listening, so the next device page's listeners get the earbuds' reports.
    s3_2 model = this.rcspHelper;
    ((RCSPController) model.b).removeBTRcspEventCallback((RcspEventCallback) model.g);
    DeviceRegistry.removeListener((DevicePopCallback) model.h);
    // c is null when no comm manager exists, so the firmware observer is removed only when one
    // does.
    if (model.c != null) {
      ((DefaultDeviceCommManager) model.c).getDeviceFirmwareVersion()
          .removeObserver((Observer) model.d);
    }
    // The nested settings model was created with new rather than through a provider, so its switch
    // callback must be removed here.
    DeviceManager.removeListener(settings.model.switchCallback);
  }

  public final String getFirmwareVersion() {
    s3_2 softwareRcspHelper = this.rcspHelper;
    TargetInfoResponse targetInfoResponseDeviceInfo =
        DeviceStatusManager.getInstance()
            .getDeviceInfo(((RCSPController) softwareRcspHelper.b).getUsingDevice());
    // Stays empty when there is no device info or no version name.
    String version = "";
    if (targetInfoResponseDeviceInfo != null) {
      String versionName = targetInfoResponseDeviceInfo.getVersionName();
      LogUtil.info("DeviceSettingsModelImpl", "getFirmwareVersion = " + versionName);
      if (versionName != null) {
        // Drops everything up to and including the first dot: "V1.2.3" gives "1.2.3". With no dot,
        // indexOf returns -1, so the whole name is kept.
        version = versionName.substring(versionName.indexOf(".") + 1);
      }
    }
    return version;
  }

  /** The earbuds' sound settings go through the settings model of app.viewmodel.DeviceSettingsViewModel. */
  public final app.viewmodel.DeviceSettingsViewModel settings = new app.viewmodel.DeviceSettingsViewModel();

  /**
   * Each sound setter passes the mode straight to the nested settings model.
   */
  public final void setSpatialAudioMode(app.device.mode.LightState mode) {
    settings.setSpatialAudioMode(mode);
  }

  public final void setDynamicAudioMode(app.device.mode.DynamicAudioMode mode) {
    settings.setDynamicAudioMode(mode);
  }

  public final void setBassBoostMode(app.device.mode.BassBoostMode mode) {
    settings.setBassBoostMode(mode);
  }

  public final void setVocalBoostMode(app.device.mode.AntiLostState mode) {
    settings.setVocalBoostMode(mode);
  }
}
