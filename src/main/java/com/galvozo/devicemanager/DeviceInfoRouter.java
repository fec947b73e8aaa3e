/*
 * Routes a device-info callback by the type code given with its target. Code 0 merges a Map into a
 * DefaultDeviceCommManager, code 1 applies a reported MTU, and any other code hands the Map to a
 * DeviceStateListener. The target is stored as Object and cast on each call, so it must match the
 * code.
 */
package com.galvozo.devicemanager;

import com.selviro.lib.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import app.device.DeviceManager;

import app.device.control.DeviceStateListener;

public final class DeviceInfoRouter implements DeviceCommManager.DeviceInfoCallback {
    public final int type;
    public final Object target;

    public DeviceInfoRouter(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // com.galvozo.devicemanager.DeviceCommManager.DeviceInfoCallback
    public final void onReceiveInfo(Object obj) {
        switch (this.type) {
            case 0:
                DefaultDeviceCommManager defaultDeviceCommManager = (DefaultDeviceCommManager) this.target;
                defaultDeviceCommManager.updateDeviceInfo((Map) obj);
                break;

            case 1:
                DeviceCommManager deviceCommManager = (DeviceCommManager) this.target;
                Integer mtu = (Integer) obj;
                HashMap map = DeviceManager.deviceInfoMap;
                // A null MTU is ignored. Otherwise unregisterDeviceInfoCallback(-1) runs before
                // the max packet size is set to the MTU value.
                if (mtu != null) {
                    LogUtil.info("DeviceManager", "MTU = " + mtu);
                    deviceCommManager.unregisterDeviceInfoCallback((byte) -1);
                    deviceCommManager.setMaxPacketSize(mtu);
                }
                break;
            default:
                ((DeviceStateListener) this.target).onDeviceInfo((Map) obj);

        }
    }
}
