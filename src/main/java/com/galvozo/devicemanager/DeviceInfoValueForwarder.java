/*
 * Posts each device-info value to a LiveData after casting it to the class tied to the type code
 * given at construction, so observers receive a typed value. The classes are DevicePower, Boolean,
 * byte[], Integer, List, Map, String, VolumeLimitSetting, RemoteEqSetting or Byte.
 */
package com.galvozo.devicemanager;

import androidx.lifecycle.MutableLiveData;

import com.galvozo.devicemanager.models.DevicePower;
import com.galvozo.devicemanager.models.RemoteEqSetting;
import com.galvozo.devicemanager.models.VolumeLimitSetting;

import java.util.List;
import java.util.Map;

/**
 * Casts the device info value by type before passing it to target.postValue. A value of another class
 * throws ClassCastException.
 */
public final class DeviceInfoValueForwarder implements DeviceCommManager.DeviceInfoCallback {
    public final int type;
    public final MutableLiveData target;

    public DeviceInfoValueForwarder(MutableLiveData liveData, int i) {
        this.type = i;
        this.target = liveData;
    }

    @Override // com.galvozo.devicemanager.DeviceCommManager.DeviceInfoCallback
    public final void onReceiveInfo(Object obj) {
        // postValue may be called from any thread and delivers on the main thread; if several
        // posts happen before it runs, observers see only the last one.
        switch (this.type) {
            case 0:
                this.target.postValue((DevicePower) obj);
                break;

            case 1:
            case 3:
            case 4:
            case 5:
            case 13:
            case 15:
            case 16:
            case 17:
            case 18:
            case 21:
            case 23:
            case 27:
                // Twelve codes share the Boolean cast, so adding a code here changes nothing else.
                this.target.postValue((Boolean) obj);
                break;
            case 6:
                this.target.postValue((byte[]) obj);
                break;
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 14:
            case 20:
                this.target.postValue((Integer) obj);
                break;
            case 12:
                this.target.postValue((List) obj);
                break;

            case 19:
                this.target.postValue((Map) obj);
                break;
            case 22:
                this.target.postValue((String) obj);
                break;
            case 24:
                this.target.postValue((VolumeLimitSetting) obj);
                break;

            case 25:
                this.target.postValue((RemoteEqSetting) obj);
                break;
            // Reached by codes 2 and 26 and by any code below 0 or above 27.
            default:
                this.target.postValue((Byte) obj);
                break;

        }
    }
}
