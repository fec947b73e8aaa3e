/*
 * Routes device setting changes into DeviceSettingsViewModel by index: 0 is the firmware version
 * string, 1 spatial audio as LightState, 2 dynamic audio, 3 vocal boost as AntiLostState, and any
 * other index bass boost. The value's type must match the index and the target LiveData must
 * exist, or a ClassCastException or NullPointerException follows.
 */
package app.viewmodel;

import app.device.control.SettingsView;
import app.device.mode.AntiLostState;
import app.device.mode.BassBoostMode;
import app.device.mode.DynamicAudioMode;
import app.device.mode.LightState;

public final class SettingsObserver implements SettingsView {
    public final int index;
    public final DeviceSettingsViewModel viewModel;

    public SettingsObserver(DeviceSettingsViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final void onSettingChanged(Object value) {
        switch (index) {
            case 0:
                String fw = (String) value;
                viewModel.firmwareVersion.setValue(fw);
                break;
            case 1:
                LightState spatialState = (LightState) value;
                viewModel.spatialAudioMode.setValue(spatialState);
                break;
            case 2:
                DynamicAudioMode lightState = (DynamicAudioMode) value;
                viewModel.dynamicAudioMode.setValue(lightState);
                break;
            case 3:
                AntiLostState entity = (AntiLostState) value;
                viewModel.vocalBoostMode.setValue(entity);
                break;
            // Indices 4 and above all land here, so any unknown index is treated as bass boost.
            default:
                BassBoostMode state = (BassBoostMode) value;
                viewModel.bassBoostMode.setValue(state);
        }
    }
}
