/*
 * Mirrors device state delivered through LiveData onto the settings screen, with the mode number
 * fixed at construction choosing the expected value type and the view to update. Modes 0 to 4 set
 * the in-ear detection, spatial audio, dynamic audio, bass boost and vocal boost switches. Each
 * switch is checked exactly when its value is ON. Mode 5 closes the screen on a false result, and
 * any other mode shows the firmware version text. The bass and vocal boost branches work with
 * DeviceSettingsCheckListener through the activity's pendingFlag.
 */
package app.ui.listener2;

import androidx.lifecycle.Observer;

import com.selviro.yinpage.ui.DeviceSettingsActivity;

import app.device.mode.EarMode;
import app.device.mode.SwitchMode;
import app.device.mode.SwitchStateFive;
import app.device.mode.SwitchStateFour;
import app.device.mode.SwitchStateOne;

public final class DeviceSettingsObserver implements Observer {
    public final int mode;
    public final DeviceSettingsActivity activity;

    public DeviceSettingsObserver(DeviceSettingsActivity context, int i) {
        mode = i;
        activity = context;
    }

    @Override
    public void onChanged(Object object) {
        // Starts true and is cleared for any value other than ON, so a null value also leaves the
        // switch unchecked.
        boolean state = true;
        switch (mode) {
            case 0:
                SwitchStateOne alarm = (SwitchStateOne) object;
                int decimal = DeviceSettingsActivity.DEFAULT_STATE;
                if (alarm != SwitchStateOne.ON) {
                    state = false;
                }
                // These setChecked calls do not loop back as commands, because the check listener
                // acts only while the switch is pressed.
                activity.binding.swInEarDetection.setChecked(state);
                return;
            case 1:
                SwitchMode light = (SwitchMode) object;
                int i3 = DeviceSettingsActivity.DEFAULT_STATE;
                if (light != SwitchMode.ON) {
                    state = false;
                }
                activity.binding.swSpatialAudio.setChecked(state);
                return;
            case 2:
                EarMode audioMode = (EarMode) object;
                int i4 = DeviceSettingsActivity.DEFAULT_STATE;
                if (audioMode != EarMode.ON) {
                    state = false;
                }
                activity.binding.swDynamicAudio.setChecked(state);
                return;
            case 3:
                SwitchStateFour boostMode = (SwitchStateFour) object;
                int i5 = DeviceSettingsActivity.DEFAULT_STATE;
                if (boostMode != SwitchStateFour.ON) {
                    state = false;
                }
                activity.binding.swBassBoost.setChecked(state);
                // pendingFlag is true only after the user turned a boost on. Example: the user
                // enables bass boost, so the flag becomes true. When the state arrives, this
                // branch checks bass boost, unchecks vocal boost and resets the flag, so later
                // reports do not uncheck it again.
                if (activity.pendingFlag) {
                    activity.binding.swVocalBoost.setChecked(false);
                    activity.pendingFlag = false;
                    return;
                } else {
                    return;
                }
            case 4:
                SwitchStateFive lostState = (SwitchStateFive) object;
                int i6 = DeviceSettingsActivity.DEFAULT_STATE;
                if (lostState != SwitchStateFive.ON) {
                    state = false;
                }
                activity.binding.swVocalBoost.setChecked(state);
                // Mirror of the bass boost branch: a pending user change to vocal boost unchecks
                // bass boost once, then clears the flag.
                if (activity.pendingFlag) {
                    activity.binding.swBassBoost.setChecked(false);
                    activity.pendingFlag = false;
                    return;
                } else {
                    return;
                }
            case 5:
                Boolean success = (Boolean) object;
                int i = DeviceSettingsActivity.DEFAULT_STATE;
                DeviceSettingsActivity context = activity;
                // Only false finishes the activity, and true leaves the screen open. A null
                // Boolean would throw on unboxing.
                if (!success.booleanValue()) {
                    context.finish();
                    return;
                }
                return;
            default:
                String text = (String) object;
                int from = DeviceSettingsActivity.DEFAULT_STATE;
                activity.binding.tvFirmwareVersion.setText(text);
                return;
        }
    }
}
