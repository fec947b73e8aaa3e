/*
 * Turns observed device values into app-level values and hands them to the DeviceBtModelImpl it
 * was built with. One class serves many androidx Observer sources: the type fixed at construction
 * selects the branch in onChanged. Each branch casts the value, drops null, usually maps it to an
 * enum, and logs it. It then forwards the result to a model method, or to the model's viewModel or
 * a result callback, the latter two only while set. onDone separately turns the music stream
 * volume into a percentage for volumePercentCallback. The class holds no state beyond the model
 * reference and type.
 */
package app.device.model;

import android.media.AudioManager;
import android.util.Log;

import androidx.lifecycle.Observer;

import app.device.DoneCallback;
import app.viewmodel.ResultDispatcher;

import com.galvozo.devicemanager.models.DevicePower;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.BatteryInfo;

import app.device.mode.AncMode;
import app.device.mode.DoubleTapMode;
import app.device.mode.EarMode;
import app.device.mode.EqMode;
import app.device.mode.GestureType;
import app.device.mode.KeyFunction;
import app.device.mode.SwitchMode;
import app.device.mode.SwitchStateFive;
import app.device.mode.SwitchStateFour;
import app.device.mode.TouchAction;
import app.device.mode.VoiceModeType;
import app.device.type.SoundEffect;

/**
 * Observes one device value, selected by {@code type}, and forwards it to the model.
 */
public final class DeviceBtObserver implements DoneCallback, Observer {
    /**
     * Selects the onChanged branch: 1 to 14 each have their own case, and every other value, such
     * as 0 or 15, falls to the bass boost default.
     */
    public final int type;

    /**
     * The value later passed to onChanged must have the class that this type's branch casts to, or
     * the cast throws ClassCastException.
     */
    public DeviceBtObserver(DeviceBtModelImpl deviceBtModelImpl, int i) {
        this.type = i;
        this.model = deviceBtModelImpl;
    }

    // Reports the music stream volume as a percentage.
    @Override
    public final void onDone() {
        DeviceBtModelImpl deviceBtModelImpl;
        ResultCallback callback;
        deviceBtModelImpl = this.model;
        if ((callback = deviceBtModelImpl.volumePercentCallback) != null) {
            AudioManager audioManager = deviceBtModelImpl.session.audioManager;
            // Without an audio manager the volume falls back to -1 and the maximum to 15, so the
            // division below still has a non-zero divisor.
            int volume = audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : -1;
            int maxVolume = audioManager != null ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 15;
            // Integer arithmetic truncates: volume 7 of a maximum of 15 gives 700 / 15 = 46.
            callback.onResult(volume * 100 / maxVolume);
        }
    }

    @Override
    public final void onChanged(Object obj) {
        // Only the model reference is captured; each branch reads the callback or viewModel field
        // at call time, so one set after this observer was created is still used.
        DeviceBtModelImpl deviceBtModelImpl = this.model;

        switch (this.type) {
            case 1: {
                Boolean enabled = (Boolean) obj;
                if (enabled != null) {
                    // The Boolean is reduced to the numeric code the enum constants carry: true
                    // becomes 1 and false 0.
                    int value = enabled.booleanValue() ? 1 : 0;
                    SwitchStateFive[] switchStateFiveArr = SwitchStateFive.values();
                    int length = switchStateFiveArr.length;
                    int i = 0;
                    SwitchStateFive vocalBoostMode;
                    // Linear scan of values() in declaration order: the first constant whose code
                    // matches wins, so a duplicate code resolves to the earlier constant, and OFF
                    // is used when none matches.
                    while (true) {
                        if (i >= length) {
                            vocalBoostMode = SwitchStateFive.OFF;
                            break;
                        }
                        vocalBoostMode = switchStateFiveArr[i];
                        if (vocalBoostMode.code == value) {
                            break;
                        }
                        i++;
                    }
                    LogUtil.info("DeviceBtModelImpl", "dealVocalBoostMode " + vocalBoostMode);
                    // The result goes through the model rather than straight to the view model,
                    // the same method VocalBoostCallback calls after a completed write.
                    deviceBtModelImpl.onVocalBoostData(vocalBoostMode);
                    return;
                }
                return;
            }
            case 2: {
                Boolean enabled = (Boolean) obj;
                // The value is logged before the null check, so a null still appears in the log as
                // "null" and is then dropped.
                LogUtil.info("DeviceBtModelImpl", "dealLDAC " + enabled);
                if (enabled != null) {
                    // true posts TouchAction.ON and false posts TouchAction.OFF; nothing is posted
                    // while the model has no viewModel.
                    TouchAction touchAction = enabled.booleanValue() ? TouchAction.ON : TouchAction.OFF;
                    ResultDispatcher SoundEffectViewModel = deviceBtModelImpl.viewModel;
                    if (SoundEffectViewModel != null) {
                        SoundEffectViewModel.postLdacData(touchAction);
                    }
                }
                return;
            }
            case 3: {
                Boolean enabled = (Boolean) obj;
                if (enabled != null) {
                    LogUtil.info("DeviceBtModelImpl", "dealDualDevice " + enabled);
                    // Same true-to-1, false-to-0 code scan as the vocal boost branch, over
                    // GestureType with OFF as fallback, posted as dual-device data.
                    int value = enabled.booleanValue() ? 1 : 0;
                    GestureType[] gestureTypeArr = GestureType.values();
                    int length = gestureTypeArr.length;
                    int i = 0;
                    GestureType gestureType;
                    while (true) {
                        if (i >= length) {
                            gestureType = GestureType.OFF;
                            break;
                        }
                        gestureType = gestureTypeArr[i];
                        if (gestureType.code == value) {
                            break;
                        }
                        i++;
                    }
                    ResultDispatcher SoundEffectViewModel = deviceBtModelImpl.viewModel;
                    if (SoundEffectViewModel == null) {
                        return;
                    }
                    SoundEffectViewModel.postDualDeviceData(gestureType);
                    return;
                }
                return;
            }
            case 4: {
                Integer level = (Integer) obj;
                LogUtil.info("DeviceBtModelImpl", "dealVolumeGear " + level);
                if (level != null) {
                    // Here the raw Integer is compared with each SoundEffect's level field rather
                    // than a code, and a level no constant has yields NONE.
                    int value = level;
                    SoundEffect[] soundEffectArr = SoundEffect.values();
                    int length = soundEffectArr.length;
                    int i = 0;
                    SoundEffect soundEffect;
                    while (true) {
                        if (i >= length) {
                            soundEffect = SoundEffect.NONE;
                            break;
                        }
                        soundEffect = soundEffectArr[i];
                        if (soundEffect.level == value) {
                            break;
                        }
                        i++;
                    }
                    ResultDispatcher SoundEffectViewModel = deviceBtModelImpl.viewModel;
                    if (SoundEffectViewModel == null) {
                        return;
                    }
                    SoundEffectViewModel.postVolumeGearData(soundEffect);
                    return;
                }
                return;
            }
            case 5: {
                Boolean enabled = (Boolean) obj;
                LogUtil.info("DeviceBtModelImpl", "dealNoise " + enabled);
                if (enabled != null) {
                    // true posts KeyFunction.ON and false posts KeyFunction.OFF as noise data.
                    KeyFunction keyFunction = enabled.booleanValue() ? KeyFunction.ON : KeyFunction.OFF;
                    ResultDispatcher SoundEffectViewModel = deviceBtModelImpl.viewModel;
                    if (SoundEffectViewModel != null) {
                        SoundEffectViewModel.postNoiseData(keyFunction);
                    }
                }
                return;
            }
            case 6: {
                Boolean enabled = (Boolean) obj;
                LogUtil.info("DeviceBtModelImpl", "dealCloseKey " + enabled);
                if (enabled != null) {
                    // true posts DoubleTapMode.ON and false posts DoubleTapMode.OFF as close-key
                    // data.
                    DoubleTapMode doubleTapMode = enabled.booleanValue() ? DoubleTapMode.ON : DoubleTapMode.OFF;
                    ResultDispatcher SoundEffectViewModel = deviceBtModelImpl.viewModel;
                    if (SoundEffectViewModel != null) {
                        SoundEffectViewModel.postCloseKeyData(doubleTapMode);
                    }
                }
                return;
            }
            case 7: {
                // A null DevicePower is logged and then ignored, so batteryCallback only ever
                // receives a filled BatteryInfo.
                DevicePower power = (DevicePower) obj;
                LogUtil.info("DeviceBtModelImpl", "DevicePower " + power);
                if (power != null) {
                    // A fresh BatteryInfo is filled with the level and charging flag of the left
                    // side, right side and case, all from the same DevicePower snapshot.
                    BatteryInfo batteryInfo = new BatteryInfo();
                    batteryInfo.setLeftBattery(power.getLeftSidePower().getPowerLevel());
                    batteryInfo.setLeftCharging(power.getLeftSidePower().isCharging());
                    batteryInfo.setRightBattery(power.getRightSidePower().getPowerLevel());
                    batteryInfo.setRightCharging(power.getRightSidePower().isCharging());
                    batteryInfo.setCaseBattery(power.getCasePower().getPowerLevel());
                    batteryInfo.setCaseCharging(power.getCasePower().isCharging());
                    Log.d("baaa", "batter=" + batteryInfo.toString());
                    LogUtil.info("DeviceBtModelImpl", "notifyBatteryInfo1 = " + batteryInfo);
                    ResultCallback batteryCallback = deviceBtModelImpl.batteryCallback;
                    if (batteryCallback != null) {
                        batteryCallback.onResult(batteryInfo);
                    }
                }
                return;
            }
            case 8: {
                Byte code = (Byte) obj;
                if (code != null) {
                    // Scans VoiceModeType for the first constant whose code equals this byte,
                    // falling back to OFF, and reports the result to workModeCallback.
                    byte value = code;
                    VoiceModeType[] voiceModeTypeArr = VoiceModeType.values();
                    int length = voiceModeTypeArr.length;
                    int i = 0;
                    VoiceModeType voiceModeType;
                    while (true) {
                        if (i >= length) {
                            voiceModeType = VoiceModeType.OFF;
                            break;
                        }
                        voiceModeType = voiceModeTypeArr[i];
                        if (voiceModeType.code == value) {
                            break;
                        }
                        i++;
                    }
                    LogUtil.info("DeviceBtModelImpl", "dealAncMode " + voiceModeType);
                    ResultCallback workModeCallback = deviceBtModelImpl.workModeCallback;
                    if (workModeCallback == null) {
                        return;
                    }
                    workModeCallback.onResult(voiceModeType);
                    return;
                }
                return;
            }
            case 9: {
                Byte code = (Byte) obj;
                if (code != null) {
                    EqMode eqMode;
                    // 0 maps to NORMAL and 1 to GAME, and every other byte, for example 2 or -1,
                    // becomes CINEMA; the result goes to volumeCallback.
                    if (code.byteValue() == 0) {
                        eqMode = EqMode.NORMAL;
                    } else if (code.byteValue() == 1) {
                        eqMode = EqMode.GAME;
                    } else {
                        eqMode = EqMode.CINEMA;
                    }
                    LogUtil.info("DeviceBtModelImpl", "dealWorkMode " + eqMode);
                    ResultCallback volumeCallback = deviceBtModelImpl.volumeCallback;
                    if (volumeCallback != null) {
                        volumeCallback.onResult(eqMode);
                    }
                }
                return;
            }
            case 10: {
                Boolean playing = (Boolean) obj;
                LogUtil.info("DeviceBtModelImpl", "dealPlayState " + playing);
                if (playing != null) {
                    // The play flag is unboxed and reported unchanged to dualDeviceCallback.
                    boolean value = playing;
                    ResultCallback dualDeviceCallback = deviceBtModelImpl.dualDeviceCallback;
                    if (dualDeviceCallback != null) {
                        dualDeviceCallback.onResult(value);
                    }
                }
                return;
            }
            case 11: {
                Boolean connected = (Boolean) obj;
                if (connected != null) {
                    LogUtil.info("DeviceBtModelImpl", "dealTwsConnectState " + connected);
                    // This branch only stores the flag on the model: no callback or view model is
                    // notified, so code reading connected sees the change on its next access.
                    deviceBtModelImpl.connected = connected;
                }
                return;
            }
            case 12: {
                Integer level = (Integer) obj;
                if (level != null) {
                    // Scans AncMode by code, but an unmatched level falls back to LIGHT_ANC rather
                    // than to an off state; the result is reported to playStateCallback.
                    int value = level;
                    AncMode[] ancModeArr = AncMode.values();
                    int length = ancModeArr.length;
                    int i = 0;
                    AncMode ancMode;
                    while (true) {
                        if (i >= length) {
                            ancMode = AncMode.LIGHT_ANC;
                            break;
                        }
                        ancMode = ancModeArr[i];
                        if (ancMode.code == value) {
                            break;
                        }
                        i++;
                    }
                    LogUtil.info("DeviceBtModelImpl", "dealAncLevel " + ancMode);
                    ResultCallback playStateCallback = deviceBtModelImpl.playStateCallback;
                    if (playStateCallback == null) {
                        return;
                    }
                    playStateCallback.onResult(ancMode);
                    return;
                }
                return;
            }
            case 13: {
                Boolean enabled = (Boolean) obj;
                if (enabled != null) {
                    // Same true-to-1, false-to-0 code scan over SwitchMode with OFF as fallback,
                    // posted as spatial audio data.
                    int value = enabled.booleanValue() ? 1 : 0;
                    SwitchMode[] switchModeArr = SwitchMode.values();
                    int length = switchModeArr.length;
                    int i = 0;
                    SwitchMode switchMode;
                    while (true) {
                        if (i >= length) {
                            switchMode = SwitchMode.OFF;
                            break;
                        }
                        switchMode = switchModeArr[i];
                        if (switchMode.code == value) {
                            break;
                        }
                        i++;
                    }
                    LogUtil.info("DeviceBtModelImpl", "dealSpatialAudioMode " + switchMode);
                    ResultDispatcher SoundEffectViewModel = deviceBtModelImpl.viewModel;
                    if (SoundEffectViewModel == null) {
                        return;
                    }
                    SoundEffectViewModel.postSpatialAudioData(switchMode);
                    return;
                }
                return;
            }
            case 14: {
                Boolean enabled = (Boolean) obj;
                if (enabled != null) {
                    // Same code scan over EarMode with OFF as fallback, posted as dynamic audio
                    // data.
                    int value = enabled.booleanValue() ? 1 : 0;
                    EarMode[] earModeArr = EarMode.values();
                    int length = earModeArr.length;
                    int i = 0;
                    EarMode earMode;
                    while (true) {
                        if (i >= length) {
                            earMode = EarMode.OFF;
                            break;
                        }
                        earMode = earModeArr[i];
                        if (earMode.code == value) {
                            break;
                        }
                        i++;
                    }
                    LogUtil.info("DeviceBtModelImpl", "dealDynamicAudioMode " + earMode);
                    ResultDispatcher SoundEffectViewModel = deviceBtModelImpl.viewModel;
                    if (SoundEffectViewModel == null) {
                        return;
                    }
                    SoundEffectViewModel.postDynamicAudioData(earMode);
                    return;
                }
                return;
            }
            default: {
                // This branch catches every type without its own case and reads the value as a
                // Boolean, so an observer built with an unlisted type must observe a Boolean
                // source.
                Boolean enabled = (Boolean) obj;
                if (enabled != null) {
                    // Same code scan over SwitchStateFour with OFF as fallback; as in the vocal
                    // boost branch, the result goes through the model, the same method
                    // BassBoostCallback calls after a write.
                    int value = enabled.booleanValue() ? 1 : 0;
                    SwitchStateFour[] switchStateFourArr = SwitchStateFour.values();
                    int length = switchStateFourArr.length;
                    int i = 0;
                    SwitchStateFour bassBoostMode;
                    while (true) {
                        if (i >= length) {
                            bassBoostMode = SwitchStateFour.OFF;
                            break;
                        }
                        bassBoostMode = switchStateFourArr[i];
                        if (bassBoostMode.code == value) {
                            break;
                        }
                        i++;
                    }
                    LogUtil.info("DeviceBtModelImpl", "dealBassBoostMode " + bassBoostMode);
                    deviceBtModelImpl.onBassBoostData(bassBoostMode);
                    return;
                }
                return;
            }
        }
    }

    /**
     * Shared by onDone and onChanged; every output goes through this model's callbacks, view
     * model, setters or fields.
     */
    public final DeviceBtModelImpl model;
}
