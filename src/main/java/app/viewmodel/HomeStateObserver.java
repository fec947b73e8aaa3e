/*
 * Routes one kind of device value into DeviceHomeViewModel; the index, fixed at construction,
 * chooses both the cast and the LiveData written. Indices come in pairs that write the same field,
 * such as 0 and 1 for connected or 10 and 11 for battery, so each home controller can hold its own
 * observer. DeviceHomeViewModel itself creates indices 14, 16 and 17.
 */
package app.viewmodel;

import com.selviro.yinpage.data.BatteryInfo;

import app.device.control.ValueCallback;
import app.device.mode.AlarmState;
import app.device.mode.AncLevel;
import app.device.mode.NoiseMode;
import app.device.mode.SoundMode;

public final class HomeStateObserver implements ValueCallback {
    public final int index;
    public final DeviceHomeViewModel viewModel;

    public HomeStateObserver(DeviceHomeViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object value) {
        // The cast must match the index. A value of another type throws ClassCastException, and
        // the target LiveData field must already exist or setValue throws NullPointerException.
        switch (index) {
            case 0:
                Boolean connected = (Boolean) value;
                viewModel.connected.setValue(connected);
                break;
            case 1:
                Boolean connected2 = (Boolean) value;
                viewModel.connected.setValue(connected2);
                break;
            case 2:
                // Volume arrives as an Integer and is stored unchanged.
                Integer levelNaive = (Integer) value;
                viewModel.volumeLevel.setValue(levelNaive);
                break;
            case 3:
                Integer levelBt = (Integer) value;
                viewModel.volumeLevel.setValue(levelBt);
                break;
            case 4:
                // Note the pairing: AncLevel values go to playMode here, and NoiseMode values go
                // to ancMode at 8 and 9.
                AncLevel settingsState = (AncLevel) value;
                viewModel.playMode.setValue(settingsState);
                break;
            case 5:
                AncLevel settingsState2 = (AncLevel) value;
                viewModel.playMode.setValue(settingsState2);
                break;
            case 6:
                Boolean callStateNaive = (Boolean) value;
                viewModel.callEnabled.setValue(callStateNaive);
                break;
            case 7:
                Boolean callStateBt = (Boolean) value;
                viewModel.callEnabled.setValue(callStateBt);
                break;
            case 8:
                NoiseMode ancLevelNaive = (NoiseMode) value;
                viewModel.ancMode.setValue(ancLevelNaive);
                break;
            case 9:
                NoiseMode ancLevelBt = (NoiseMode) value;
                viewModel.ancMode.setValue(ancLevelBt);
                break;
            case 10:
                BatteryInfo batteryInfo = (BatteryInfo) value;
                viewModel.battery.setValue(batteryInfo);
                break;
            case 11:
                BatteryInfo batteryInfo2 = (BatteryInfo) value;
                viewModel.battery.setValue(batteryInfo2);
                break;
            case 12:
                String nameNaive = (String) value;
                viewModel.deviceName.setValue(nameNaive);
                break;
            case 13:
                String name = (String) value;
                viewModel.deviceName.setValue(name);
                break;
            case 14:
                AlarmState alarmState = (AlarmState) value;
                // settings is created only in getSettingsData, which is also where index 14 is
                // installed.
                viewModel.settings.setValue(alarmState);
                break;
            case 16:
                SoundMode settingsState3 = (SoundMode) value;
                viewModel.deviceState.setValue(settingsState3);
                break;
            // Every index not listed, 15 and 17 included, lands here and writes a SoundMode into
            // deviceState, the same field as 16.
            default:
                SoundMode settingsState4 = (SoundMode) value;
                viewModel.deviceState.setValue(settingsState4);
        }
    }
}
