package app.ui.listener2;

import androidx.lifecycle.Observer;

import com.selviro.yinpage.ui.DeviceSettingsActivity;

import app.device.mode.AlarmState;
import app.device.mode.AntiLostState;
import app.device.mode.BassBoostMode;
import app.device.mode.DynamicAudioMode;
import app.device.mode.LightState;

public final class DeviceSettingsObserver implements Observer {
    public final int mode;
    public final DeviceSettingsActivity activity;

    public DeviceSettingsObserver(DeviceSettingsActivity context, int i) {
        mode = i;
        activity = context;
    }

    @Override
    public void onChanged(Object object) {
        boolean state = true;
        switch (mode) {
            case 0:
                AlarmState alarm = (AlarmState) object;
                int decimal = DeviceSettingsActivity.DEFAULT_STATE;
                if (alarm != AlarmState.ON) {
                    state = false;
                }
                activity.binding.swInEarDetection.setChecked(state);
                return;
            case 1:
                LightState light = (LightState) object;
                int i3 = DeviceSettingsActivity.DEFAULT_STATE;
                if (light != LightState.ON) {
                    state = false;
                }
                activity.binding.swSpatialAudio.setChecked(state);
                return;
            case 2:
                DynamicAudioMode audioMode = (DynamicAudioMode) object;
                int i4 = DeviceSettingsActivity.DEFAULT_STATE;
                if (audioMode != DynamicAudioMode.ON) {
                    state = false;
                }
                activity.binding.swDynamicAudio.setChecked(state);
                return;
            case 3:
                BassBoostMode boostMode = (BassBoostMode) object;
                int i5 = DeviceSettingsActivity.DEFAULT_STATE;
                if (boostMode != BassBoostMode.ON) {
                    state = false;
                }
                activity.binding.swBassBoost.setChecked(state);
                if (activity.pendingFlag) {
                    activity.binding.swVocalBoost.setChecked(false);
                    activity.pendingFlag = false;
                    return;
                } else {
                    return;
                }
            case 4:
                AntiLostState lostState = (AntiLostState) object;
                int i6 = DeviceSettingsActivity.DEFAULT_STATE;
                if (lostState != AntiLostState.ON) {
                    state = false;
                }
                activity.binding.swVocalBoost.setChecked(state);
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
