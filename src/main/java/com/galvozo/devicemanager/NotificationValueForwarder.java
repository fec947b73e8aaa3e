/*
 * Posts each notification value to a LiveData, cast to the class tied to the construction-time
 * type code: DevicePower, Integer, Map, RemoteEqSetting, Byte or Boolean.
 */
package com.galvozo.devicemanager;

import androidx.lifecycle.MutableLiveData;

import com.galvozo.devicemanager.models.DevicePower;
import com.galvozo.devicemanager.models.RemoteEqSetting;

import java.util.Map;

/**
 * Casts the notification value by type before passing it to target.postValue. A value of another class
 * throws ClassCastException.
 */
public final class NotificationValueForwarder implements DeviceCommManager.NotificationCallback {
    public final int type;
    public final MutableLiveData target;

    public NotificationValueForwarder(MutableLiveData liveData, int i) {
        this.type = i;
        this.target = liveData;
    }

    @Override // com.galvozo.devicemanager.DeviceCommManager.NotificationCallback
    public final void onReceiveNotification(Object obj) {
        // postValue may run on any thread; the value reaches observers later on the main thread.
        switch (this.type) {
            case 0:
                this.target.postValue((DevicePower) obj);
                break;

            case 2:
            case 3:
                this.target.postValue((Integer) obj);
                break;
            case 9:
                this.target.postValue((Map) obj);
                break;
            case 11:
                this.target.postValue((RemoteEqSetting) obj);
                break;
            case 12:
            case 14:
            case 16:
            case 17:
                this.target.postValue((Byte) obj);
                break;
            // Unlisted codes take the Boolean cast: 1, 4 to 8, 10, 13, 15, and anything negative
            // or above 17.
            default:
                this.target.postValue((Boolean) obj);
                break;

        }
    }
}
