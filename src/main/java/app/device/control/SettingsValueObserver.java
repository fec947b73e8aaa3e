/*
 * LiveData observer that turns one kind of device setting into a display value and forwards it to
 * the matching view of its DeviceSettingsModelImpl owner. DeviceSettingsModelImpl creates one
 * observer per kind, numbered 0 to 4. Kind 0 formats a packed firmware version as text. The other
 * kinds map a Boolean onto an enum constant whose value field is 1 for true and 0 for false. Null
 * values are ignored, and a view that is not set is skipped.
 */
package app.device.control;

import androidx.lifecycle.Observer;

import app.viewmodel.SettingsObserver;

import com.selviro.lib.util.LogUtil;

import app.device.mode.AntiLostState;
import app.device.mode.BassBoostMode;
import app.device.mode.DynamicAudioMode;
import app.device.mode.LightState;

public final class SettingsValueObserver implements Observer {
    /**
     * Chooses the branch in onChanged: 0 firmware, 1 spatial, 2 dynamic, 3 bass, and any other
     * value the vocal view.
     */
    public final int kind;
    public final DeviceSettingsModelImpl owner;

    public SettingsValueObserver(DeviceSettingsModelImpl owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        // Only one case runs per call, so each enum search can start from this shared zero.
        int index = 0;
        DeviceSettingsModelImpl owner = this.owner;
        switch (kind) {
            case 0: {
                Integer version = (Integer) value;
                LogUtil.info("DeviceSettingsModelImpl", "firmware version = " + version);
                // The version is logged before this check, so a null value still produces a log
                // line with "null".
                if (version == null) {
                    return;
                }
                if (owner.firmwareView == null) {
                    return;
                }
                // version is packed as one byte each for major, minor and patch
                int major = (version >> 16) & 0xFF;
                int minor = (version >> 8) & 0xFF;
                int patch = version & 0xFF;
                LogUtil.info("DeviceSettingsModelImpl", "current version = " + major + "." + minor + "." + patch);
                ((SettingsObserver) owner.firmwareView).onSettingChanged(major + "." + minor + "." + patch);
                return;
            }
            case 1: {
                Boolean value2 = (Boolean) value;
                if (value2 == null) {
                    return;
                }
                // True becomes 1 and false becomes 0. The loop then takes the first LightState
                // whose value equals that number.
                int enabled = value2 ? 1 : 0;
                LightState[] values = LightState.values();
                int length = values.length;
                LightState state;
                // Linear search over values() in declaration order. If no constant matches, the
                // loop ends with OFF.
                while (true) {
                    if (index >= length) {
                        state = LightState.OFF;
                        break;
                    }
                    state = values[index];
                    if (state.value == enabled) {
                        break;
                    }
                    index++;
                }
                // The state is logged before the view check, so it is logged even when no spatial
                // view is set.
                LogUtil.info("DeviceSettingsModelImpl", "dealSpatialAudioMode " + state);
                if (owner.spatialView == null) {
                    return;
                }
                ((SettingsObserver) owner.spatialView).onSettingChanged(state);
                return;
            }
            case 2: {
                Boolean value2 = (Boolean) value;
                if (value2 == null) {
                    return;
                }
                // Same mapping as the spatial case, applied to DynamicAudioMode with OFF as the
                // fallback.
                int enabled = value2 ? 1 : 0;
                DynamicAudioMode[] values = DynamicAudioMode.values();
                int length = values.length;
                DynamicAudioMode state;
                while (true) {
                    if (index >= length) {
                        state = DynamicAudioMode.OFF;
                        break;
                    }
                    state = values[index];
                    if (state.value == enabled) {
                        break;
                    }
                    index++;
                }
                LogUtil.info("DeviceSettingsModelImpl", "dealDynamicAudioMode " + state);
                if (owner.dynamicView == null) {
                    return;
                }
                ((SettingsObserver) owner.dynamicView).onSettingChanged(state);
                return;
            }
            case 3: {
                Boolean value2 = (Boolean) value;
                if (value2 == null) {
                    return;
                }
                // Same mapping for BassBoostMode. This branch and FirmwareRequestCallback both
                // deliver to bassView.
                int enabled = value2 ? 1 : 0;
                BassBoostMode[] values = BassBoostMode.values();
                int length = values.length;
                BassBoostMode state;
                while (true) {
                    if (index >= length) {
                        state = BassBoostMode.OFF;
                        break;
                    }
                    state = values[index];
                    if (state.value == enabled) {
                        break;
                    }
                    index++;
                }
                LogUtil.info("DeviceSettingsModelImpl", "dealBassBoostMode " + state);
                if (owner.bassView == null) {
                    return;
                }
                ((SettingsObserver) owner.bassView).onSettingChanged(state);
                return;
            }
            // Any kind other than 0 to 3 lands here, including the 4 used for vocalListener. The
            // value is mapped to AntiLostState.
            default: {
                Boolean value2 = (Boolean) value;
                if (value2 == null) {
                    return;
                }
                int enabled = value2 ? 1 : 0;
                AntiLostState[] values = AntiLostState.values();
                int length = values.length;
                AntiLostState state;
                while (true) {
                    if (index >= length) {
                        state = AntiLostState.OFF;
                        break;
                    }
                    state = values[index];
                    if (state.value == enabled) {
                        break;
                    }
                    index++;
                }
                LogUtil.info("DeviceSettingsModelImpl", "dealVocalBoostMode " + state);
                // Delivers to vocalView, the same view that SpatialRequestCallback updates.
                if (owner.vocalView == null) {
                    return;
                }
                ((SettingsObserver) owner.vocalView).onSettingChanged(state);
                return;
            }
        }
    }
}
