/*
 * Posts each device-info value to a LiveData, cast by the type code fixed at construction: code 0
 * posts a Byte, any other code a Boolean.
 */
package com.galvozo.devicemanager;

import androidx.lifecycle.MutableLiveData;

public final class DeviceInfoFlagForwarder implements DeviceCommManager.DeviceInfoCallback {
    public final int type;
    public final MutableLiveData target;

    public DeviceInfoFlagForwarder(MutableLiveData liveData, int i) {
        this.type = i;
        this.target = liveData;
    }

    @Override // com.galvozo.devicemanager.DeviceCommManager.DeviceInfoCallback
    public final void onReceiveInfo(Object obj) {
        // A value of the wrong class throws ClassCastException before anything is posted.
        switch (this.type) {
            case 0:
                this.target.postValue((Byte) obj);
                break;
            default:
                this.target.postValue((Boolean) obj);

        }
    }
}
