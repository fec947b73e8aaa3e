/*
 * Turns user changes of the device settings switches into device commands, with the mode number
 * fixed at construction choosing the feature. Mode 0 is in-ear detection, sent through the
 * settings view model's current controller. Modes 1, 2 and 3 are spatial audio, dynamic audio and
 * bass boost, and any other value is vocal boost, all sent through the device view model. Each
 * branch sends ON or OFF to match the new checked state. Turning bass or vocal boost on also sets
 * the activity's pendingFlag, which DeviceSettingsObserver reads when the device reports the new
 * state.
 */
package app.ui.listener2;

import android.widget.CompoundButton;

import com.selviro.yinpage.ui.DeviceSettingsActivity;

import app.device.mode.AlarmState;
import app.device.mode.AntiLostState;
import app.device.mode.BassBoostMode;
import app.device.mode.DynamicAudioMode;
import app.device.mode.LightState;
import app.viewmodel2.DeviceInfoViewModel;

public final class DeviceSettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed when the activity attaches the listener. Every value above 3 falls through to the
     * vocal boost branch.
     */
    public final int mode;
    public final DeviceSettingsActivity activity;

    public DeviceSettingsCheckListener(DeviceSettingsActivity context, int i) {
        mode = i;
        activity = context;
    }

    @Override
    public void onCheckedChanged(CompoundButton host, boolean incoming) {
        DynamicAudioMode audioMode;
        LightState lightMode;
        AntiLostState stateA;
        switch (mode) {
            case 0: {
                int i = DeviceSettingsActivity.DEFAULT_STATE;
                DeviceSettingsActivity context = activity;
                // isPressed is true only while the user is touching the switch. Checked-state
                // changes made in code therefore send nothing, such as the setChecked calls in
                // DeviceSettingsObserver when the device reports its state. Without this guard,
                // each report from the device would be echoed back as a new command.
                boolean flag = host.isPressed();
                DeviceInfoViewModel deviceViewModel;
                if (flag) {
                    if (incoming) {
                        deviceViewModel = context.settingsViewModel;
                        AlarmState value = AlarmState.ON;
                        deviceViewModel.currentController.setInEarDetection(value);
                    } else {
                        deviceViewModel = context.settingsViewModel;
                        AlarmState value2 = AlarmState.OFF;
                        deviceViewModel.currentController.setInEarDetection(value2);
                    }
                }
                return;
            }
            case 1: {
                int i2 = DeviceSettingsActivity.DEFAULT_STATE;
                DeviceSettingsActivity context2 = activity;
                boolean x = host.isPressed();
                if (x) {
                    if (incoming) {
                        // Spatial audio is sent as a LightState value to setSpatialAudioMode.
                        lightMode = LightState.ON;
                        context2.deviceViewModel.setSpatialAudioMode(lightMode);
                    } else {
                        lightMode = LightState.OFF;
                        context2.deviceViewModel.setSpatialAudioMode(lightMode);
                    }
                }
                return;
            }
            case 2: {
                int i3 = DeviceSettingsActivity.DEFAULT_STATE;
                DeviceSettingsActivity context3 = activity;
                boolean flag4 = host.isPressed();
                if (flag4) {
                    if (incoming) {
                        audioMode = DynamicAudioMode.ON;
                        context3.deviceViewModel.setDynamicAudioMode(audioMode);
                    } else {
                        audioMode = DynamicAudioMode.OFF;
                        context3.deviceViewModel.setDynamicAudioMode(audioMode);
                    }
                }
                return;
            }
            case 3: {
                int i6 = DeviceSettingsActivity.DEFAULT_STATE;
                DeviceSettingsActivity context4 = activity;
                boolean flag6 = host.isPressed();
                if (flag6) {
                    if (incoming) {
                        // Set before the command is sent. When the bass boost state comes back,
                        // the observer then unchecks the vocal boost switch and clears the flag.
                        // Turning bass boost off leaves the flag as it was.
                        context4.pendingFlag = true;
                        BassBoostMode mode2 = BassBoostMode.ON;
                        context4.deviceViewModel.setBassBoostMode(mode2);
                    } else {
                        BassBoostMode mode3 = BassBoostMode.OFF;
                        context4.deviceViewModel.setBassBoostMode(mode3);
                    }
                }
                return;
            }
            default: {
                int i7 = DeviceSettingsActivity.DEFAULT_STATE;
                DeviceSettingsActivity context5 = activity;
                boolean flag7 = host.isPressed();
                if (flag7) {
                    if (incoming) {
                        // Same pairing in the other direction: once the vocal boost state comes
                        // back, the observer unchecks bass boost and clears the flag.
                        context5.pendingFlag = true;
                        stateA = AntiLostState.ON;
                        context5.deviceViewModel.setVocalBoostMode(stateA);
                    } else {
                        stateA = AntiLostState.OFF;
                        context5.deviceViewModel.setVocalBoostMode(stateA);
                    }
                }
                return;
            }
        }
    }
}
