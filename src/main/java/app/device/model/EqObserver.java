/*
 * Observes LiveData for an EqModel. Kind 0 receives the device's EQ setting, and any other kind
 * receives the TWS connection state. A setting with a mode below 6 becomes a preset-based
 * CommonEqInfo and is applied. For a mode of 6 or more, the mode saved for the current device is
 * read and loaded only if it is also 6 or above. Null values of either kind are ignored.
 */
package app.device.model;

import com.galvozo.devicemanager.models.RemoteEqSetting;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;

import app.device.AppPrefs;
import app.device.DeviceRegistry;
import app.data.CommonEqInfo;
import product.EqPreset;
import eq.EqSource;

/**
 * LiveData 通用观察者，根据 kind 分发处理逻辑：
 * - kind=0: EQ 设置更新
 * - 其他: TWS 连接状态
 */
public final class EqObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final EqModel target;

    public EqObserver(EqModel target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                RemoteEqSetting setting = (RemoteEqSetting) value;
                target.getClass();
                LogUtil.info("EqModelImpl", "getDeviceEqSetting " + setting);
                if (setting != null) {
                    // Modes below 6 are matched against EqPreset.getMode(); for example, mode 2
                    // picks the preset reporting 2, and a mode no preset reports leaves NATURE.
                    if (setting.getMode() < 6) {
                        byte mode = setting.getMode();
                        EqPreset preset = EqPreset.NATURE;
                        EqPreset[] values = EqPreset.values();
                        int length = values.length;
                        int index = 0;
                        while (true) {
                            if (index >= length) {
                                break;
                            }
                            EqPreset preset2 = values[index];
                            if (preset2.getMode() == mode) {
                                preset = preset2;
                                break;
                            }
                            index++;
                        }
                        CommonEqInfo eqConfig = new CommonEqInfo();
                        eqConfig.mode = preset.getMode();
                        eqConfig.preset = preset;
                        eqConfig.source = EqSource.PRESET;
                        // The gains are copied into a new float array of the same length, calling
                        // getGains once per element.
                        float[] gains = new float[setting.getGains().length];
                        for (int i = 0; i < gains.length; i++) {
                            gains[i] = setting.getGains()[i];
                        }
                        eqConfig.gains = gains;
                        EqModel model = target;
                        model.applyMode(setting.getMode());
                        model.applyConfig(eqConfig);
                    } else {
                        DeviceRegistry deviceRegistry = AppPrefs.registry;
                        String connectedAddress = deviceRegistry.currentMac;
                        // 3 is used when currentMac is not a valid address or nothing is stored.
                        // The key is "eq_checked" plus the address's hashCode, so an address
                        // hashing to 42 reads "eq_checked42".
                        int defaultMode = 3;
                        if (BluetoothUtil.isBluetoothAddress(connectedAddress)) {
                            defaultMode = SpUtil.getInstance().getInt("eq_checked" + connectedAddress.hashCode(), 3);
                        }
                        // A saved mode below 6, including the default 3, does nothing here.
                        if (defaultMode >= 6) {
                            target.loadEq(defaultMode, new androidx.appcompat.app.g_2(defaultMode, target));
                        }
                    }
                }
                break;
            }

            default: {
                Boolean twsConnected = (Boolean) value;
                target.getClass();
                if (twsConnected != null) {
                    LogUtil.info("EqModelImpl", "dealTwsConnectState " + twsConnected);
                    // Any non-null Boolean is logged and passed on unchanged; null is ignored.
                    target.handleTwsConnectState(twsConnected.booleanValue());
                }
                break;
            }
        }
    }
}
