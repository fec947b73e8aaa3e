package com.galvozo.devicemanager;

import java.util.Map;

import app.device.model.KeySettingBtModel;

/**
 * Device-info callbacks chosen by kind: 1 takes the link MTU for the comm manager in target (as
 * DeviceInfoRouter kind 1 does), 2 hands the key settings map to the KeySettingBtModel in target.
 */
public final class g_2 implements DeviceCommManager.DeviceInfoCallback {
    public final int kind;
    public final Object target;

    public g_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceiveInfo(Object value) {
        switch (kind) {
            case 1:
                new DeviceInfoRouter(1, target).onReceiveInfo(value);
                break;
            default:
                ((KeySettingBtModel) target).applyKeySettings((Map) value);
                break;
        }
    }
}
