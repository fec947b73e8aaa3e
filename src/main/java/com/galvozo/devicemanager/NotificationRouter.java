/*
 * Routes a notification by the type code given at construction. Code 0 merges the Map into a
 * DefaultDeviceCommManager's device info, and any other code passes it to a DeviceStateListener's
 * onDeviceInfo. The target must match the code or the cast throws.
 */
package com.galvozo.devicemanager;

import java.util.Map;

import app.device.control.DeviceStateListener;

public final class NotificationRouter implements DeviceCommManager.NotificationCallback {
    public final int type;
    public final Object target;

    public NotificationRouter(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // com.galvozo.devicemanager.DeviceCommManager.NotificationCallback
    public final void onReceiveNotification(Object obj) {
        switch (this.type) {
            case 0:
                DefaultDeviceCommManager defaultDeviceCommManager = (DefaultDeviceCommManager) this.target;
                defaultDeviceCommManager.updateDeviceInfo((Map) obj);
                return;
            default:
                ((DeviceStateListener) this.target).onDeviceInfo((Map) obj);

        }
    }
}
