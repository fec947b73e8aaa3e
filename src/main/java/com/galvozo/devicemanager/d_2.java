package com.galvozo.devicemanager;

import java.util.Map;

import app.device.model.KeySettingBtModel;

/**
 * Notification callbacks chosen by kind: 1 hands the key settings map the earbuds pushed to the
 * KeySettingBtModel in target.
 */
public final class d_2 implements DeviceCommManager.NotificationCallback {
    public final int kind;
    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceiveNotification(Object value) {
        switch (kind) {
            default:
                ((KeySettingBtModel) target).applyKeySettings((Map) value);
                break;
        }
    }
}
