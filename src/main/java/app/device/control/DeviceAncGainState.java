package app.device.control;

import com.galvozo.devicemanager.models.DevicePower;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.BatteryInfo;

import androidx.lifecycle.Observer;

import app.device.DoneCallback;
import app.device.mode.AncLevel;
import app.device.mode.NoiseMode;
import app.device.mode.SoundMode;

/**
 * Observers of DeviceBtModel, chosen by kind. Kind 0 hears the phone's volume changing and
 * reports the music volume; kinds 1 to 6 receive the comm manager's values (see DeviceCallbackTask
 * for which getter each one is attached to): 1 power, 2 noise-control mode, 3 work mode,
 * 4 play state, 5 both buds connected, 6 noise-cancelling gain. A null value is ignored.
 */
public final class DeviceAncGainState implements DoneCallback, Observer<Object> {
    public final DeviceBtModel model;
    public final int kind;

    public DeviceAncGainState(DeviceBtModel model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public void onDone() {
        model.reportVolume();
    }

    @Override
    public void onChanged(Object value) {
        if (value == null) return;
        switch (kind) {
            case 1: {
                DevicePower power = (DevicePower) value;
                BatteryInfo batteryInfo = new BatteryInfo();
                batteryInfo.setLeftBattery(power.getLeftSidePower().getPowerLevel());
                batteryInfo.setLeftCharging(power.getLeftSidePower().isCharging());
                batteryInfo.setRightBattery(power.getRightSidePower().getPowerLevel());
                batteryInfo.setRightCharging(power.getRightSidePower().isCharging());
                batteryInfo.setCaseBattery(power.getCasePower().getPowerLevel());
                batteryInfo.setCaseCharging(power.getCasePower().isCharging());
                LogUtil.info("DeviceBtModelImpl", "notifyBatteryInfo = " + batteryInfo);
                if (model.powerListener != null) model.powerListener.accept(batteryInfo);
                break;
            }
            case 2: {
                byte code = (Byte) value;
                // A code no mode has is shown as OFF.
                NoiseMode mode = NoiseMode.OFF;
                for (NoiseMode candidate : NoiseMode.values()) {
                    if (candidate.value == code) {
                        mode = candidate;
                        break;
                    }
                }
                LogUtil.info("DeviceBtModelImpl", "dealAncMode " + mode);
                if (model.modeListener != null) model.modeListener.accept(mode);
                break;
            }
            case 3: {
                // The earbuds count work modes from 0, SoundMode from 1.
                byte code = (Byte) value;
                SoundMode mode = code == 0 ? SoundMode.NORMAL : code == 1 ? SoundMode.GAME : SoundMode.CINEMA;
                LogUtil.info("DeviceBtModelImpl", "dealWorkMode " + mode);
                if (model.workModeListener != null) model.workModeListener.accept(mode);
                break;
            }
            case 4: {
                Boolean playing = (Boolean) value;
                LogUtil.info("DeviceBtModelImpl", "dealPlayState " + playing);
                if (model.playStateListener != null) model.playStateListener.accept(playing);
                break;
            }
            case 5: {
                Boolean connected = (Boolean) value;
                LogUtil.info("DeviceBtModelImpl", "dealTwsConnectState " + connected);
                model.connected = connected;
                break;
            }
            default: {
                int level = (Integer) value;
                // A level no preset has is shown as the lightest one.
                AncLevel ancLevel = AncLevel.LIGHT_ANC;
                for (AncLevel candidate : AncLevel.values()) {
                    if (candidate.value == level) {
                        ancLevel = candidate;
                        break;
                    }
                }
                LogUtil.info("DeviceBtModelImpl", "dealAncLevel " + ancLevel);
                if (model.eqListener != null) model.eqListener.accept(ancLevel);
                break;
            }
        }
    }
}
