package com.galvozo.devicemanager;

import androidx.lifecycle.b0_2;

/**
 * Type 0 expects a Byte value. Every other type expects a Boolean. A mismatched value throws
 * ClassCastException.
 */
public final class DeviceInfoFlagForwarder implements DeviceCommManager.DeviceInfoCallback {
    public final int type;
    public final b0_2 target;

    public DeviceInfoFlagForwarder(b0_2 liveData, int i) {
        this.type = i;
        this.target = liveData;
    }

    @Override // com.galvozo.devicemanager.DeviceCommManager.DeviceInfoCallback
    public final void onReceiveInfo(Object obj) {
        switch (this.type) {
            case 0:
                this.target.k((Byte) obj);
                break;
            default:
                this.target.k((Boolean) obj);

        }
    }
}
