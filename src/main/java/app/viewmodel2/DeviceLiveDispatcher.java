/*
 * ResultCallback that forwards one device result to a DeviceInfoViewModel LiveData chosen by type.
 * Types come in pairs that post to the same field: 0-1 deviceLive, 2-3 dualLive, 4-5 playerLive,
 * 6-7 aiLive, 8-9 playStateLive, 10-11 currentModeLive, 12-13 ancLive. Type 14 posts to powerLive,
 * and 16 or any other value posts to eqLive.
 */
package app.viewmodel2;

import app.device.model.ResultCallback;
import app.device.mode.AncMode;
import app.device.mode.EqMode;
import app.device.mode.SwitchStateOne;
import app.device.mode.VoiceModeType;

import com.selviro.yinpage.data.BatteryInfo;

public final class DeviceLiveDispatcher implements ResultCallback {

  public final int type;
  public final DeviceInfoViewModel viewModel;

  public DeviceLiveDispatcher(DeviceInfoViewModel deviceInfoViewModel, int type) {
    this.type = type;
    this.viewModel = deviceInfoViewModel;
  }

  @Override
  public final void onResult(Object result) {
    // Precondition: the target field must exist before a result arrives, or setValue throws
    // NullPointerException. getPowerLive and getEqLive create their field before installing the
    // dispatcher. setValue also requires the main thread.
    int i = this.type;
    DeviceInfoViewModel deviceInfoViewModel = this.viewModel;
    // Each cast must match its type: 0-1 Boolean, 2-3 Integer, 4-5 AncMode, 6-7 Boolean, 8-9
    // VoiceModeType, 10-11 BatteryInfo, 12-13 String, 14 SwitchStateOne.
    switch (i) {
      case 0:
        Boolean isConnected = (Boolean) result;
        deviceInfoViewModel.deviceLive.setValue(isConnected);
        return;
      case 1:
        Boolean isConnected2 = (Boolean) result;
        deviceInfoViewModel.deviceLive.setValue(isConnected2);
        return;
      case 2:
        Integer leftVol = (Integer) result;
        deviceInfoViewModel.dualLive.setValue(leftVol);
        return;
      case 3:
        Integer leftVol2 = (Integer) result;
        deviceInfoViewModel.dualLive.setValue(leftVol2);
        return;
      case 4:
        AncMode ancMode = (AncMode) result;
        deviceInfoViewModel.playerLive.setValue(ancMode);
        return;
      case 5:
        AncMode ancMode2 = (AncMode) result;
        deviceInfoViewModel.playerLive.setValue(ancMode2);
        return;
      case 6:
        Boolean isConnected3 = (Boolean) result;
        deviceInfoViewModel.aiLive.setValue(isConnected3);
        return;
      case 7:
        Boolean isConnected4 = (Boolean) result;
        deviceInfoViewModel.aiLive.setValue(isConnected4);
        return;
      case 8:
        VoiceModeType doubleVol = (VoiceModeType) result;
        deviceInfoViewModel.playStateLive.setValue(doubleVol);
        return;
      case 9:
        VoiceModeType doubleVol2 = (VoiceModeType) result;
        deviceInfoViewModel.playStateLive.setValue(doubleVol2);
        return;
      case 10:
        BatteryInfo batteryInfo = (BatteryInfo) result;
        deviceInfoViewModel.currentModeLive.setValue(batteryInfo);
        return;
      case 11:
        BatteryInfo batteryInfo2 = (BatteryInfo) result;
        deviceInfoViewModel.currentModeLive.setValue(batteryInfo2);
        return;
      case 12:
        String name = (String) result;
        deviceInfoViewModel.ancLive.setValue(name);
        return;
      case 13:
        String name2 = (String) result;
        deviceInfoViewModel.ancLive.setValue(name2);
        return;
      // getPowerLive installs type 14 as deviceController's powerListener.
      case 14:
        SwitchStateOne power = (SwitchStateOne) result;
        deviceInfoViewModel.powerLive.setValue(power);
        return;
      // getEqLive installs 16 on deviceController and 17 on soundController, so both post to
      // eqLive.
      case 16:
        EqMode eq = (EqMode) result;
        deviceInfoViewModel.eqLive.setValue(eq);
        return;
      // Reached by 17 (soundController's volumeCallback) and by any unlisted type such as 15; each
      // of these is read as an EqMode.
      default:
        EqMode eq2 = (EqMode) result;
        deviceInfoViewModel.eqLive.setValue(eq2);
        return;
    }
  }
}
