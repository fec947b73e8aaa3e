/*
 * Observes the upgrade model's LiveData. Kind 0 turns a packed firmware version into text in
 * otaInfo, then notifies view and listener. Any other kind copies the left, right and case battery
 * levels and charging flags into batteryInfo. Null values are logged and otherwise ignored.
 */
package app.device.model;

import com.galvozo.devicemanager.models.DevicePower;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.BatteryInfo;
import com.selviro.yinpage.data.OtaInfo;

import app.viewmodel2.OtaCallback;

/**
 * LiveData 通用观察者，根据 kind 分发处理逻辑：
 * - kind=0: 固件版本
 * - 其他: 耳机/充电仓电量
 */
public final class UpgradeObserver implements androidx.lifecycle.Observer {
    public final BtUpgradeModel owner;
    public final int kind;

    public UpgradeObserver(BtUpgradeModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                Integer versionCode = (Integer) value;
                owner.getClass();
                LogUtil.info("BtUpgradeModelImpl", "firmware version = " + versionCode);
                if (versionCode != null) {
                    int versionValue = versionCode.intValue();
                    // The version packs one byte each: major in bits 16–23, minor in 8–15 and
                    // patch in 0–7. For example, 0x010203 gives "1.2.3", and bits above 23 are
                    // dropped.
                    int major = (versionValue >> 16) & 0xff;
                    int minor = (versionValue >> 8) & 0xff;
                    int patch = versionValue & 0xff;
                    LogUtil.info("BtUpgradeModelImpl",
                            com.umeng.commonsdk.a_2.j("current version = ", major, ".", minor, ".").append(patch).toString());
                    String versionStr = major + "." + minor + "." + patch;
                    OtaInfo otaInfo = owner.otaInfo;
                    otaInfo.setVersion(versionStr);
                    OtaCallback otaCallback = owner.view;
                    if (otaCallback != null) {
                        otaCallback.onValue(otaInfo);
                    }
                    model.OtaListener otaListener = owner.listener;
                    // listener is told only when set and not the same object as view, so an object
                    // set as both gets a single call.
                    if (otaListener != null && otaListener != otaCallback) {
                        otaListener.onValue(otaInfo);
                    }
                }
                break;
            }

            default: {
                DevicePower devicePower = (DevicePower) value;
                owner.getClass();
                LogUtil.info("BtUpgradeModelImpl", "DevicePower " + devicePower);
                if (devicePower != null) {
                    // Power changes only update batteryInfo; no callback is notified here.
                    int leftLevel = devicePower.getLeftSidePower().getPowerLevel();
                    BatteryInfo batteryInfo = owner.batteryInfo;
                    batteryInfo.setLeftBattery(leftLevel);
                    boolean isCharging = devicePower.getLeftSidePower().isCharging();
                    batteryInfo.setLeftCharging(isCharging);
                    batteryInfo.setRightBattery(devicePower.getRightSidePower().getPowerLevel());
                    batteryInfo.setRightCharging(devicePower.getRightSidePower().isCharging());
                    batteryInfo.setCaseBattery(devicePower.getCasePower().getPowerLevel());
                    batteryInfo.setCaseCharging(devicePower.getCasePower().isCharging());
                }
                break;
            }
        }
    }
}
