package com.galvozo.devicemanager;

import androidx.lifecycle.b0_2;

import com.galvozo.devicemanager.models.DevicePower;
import com.galvozo.devicemanager.models.RemoteEqSetting;

import java.util.Map;

/**
 * Casts the notification value by type before passing it to target.k. A value of another class
 * throws ClassCastException.
 */
public final class NotificationValueForwarder implements DeviceCommManager.NotificationCallback {
    public final int type;
    public final b0_2 target;

    public NotificationValueForwarder(b0_2 liveData, int i) {
        this.type = i;
        this.target = liveData;
    }

    @Override // com.galvozo.devicemanager.DeviceCommManager.NotificationCallback
    public final void onReceiveNotification(Object obj) {
        switch (this.type) {
            case 0:
                this.target.k((DevicePower) obj);
                break;

            case 2:
            case 3:
                this.target.k((Integer) obj);
                break;
            case 9:
                this.target.k((Map) obj);
                break;
            case 11:
                this.target.k((RemoteEqSetting) obj);
                break;
            case 12:
            case 14:
            case 16:
            case 17:
                this.target.k((Byte) obj);
                break;
            // Types not listed, including 1, expect a Boolean.
            default:
                this.target.k((Boolean) obj);
                break;

        }
    }
}
