/*
 * Location callback tied to one MAC. Each fix it receives is written into that device's stored
 * DeviceInfo, which is then saved through DeviceManager.saveDeviceInfo.
 */
package app.device;

import com.baidu.location.BDLocation;
import com.selviro.yinpage.data.DeviceInfo;

public final class DeviceLocationUpdater extends LocationCallback {
    public final DeviceManager deviceManager;
    public final String mac;

    public DeviceLocationUpdater(DeviceManager deviceManager, String mac) {
        super(deviceManager, mac);
        this.deviceManager = deviceManager;
        this.mac = mac;
    }

    @Override
    public void onLocationReceived(BDLocation loc) {
        // The device is looked up on every fix, so fixes for a MAC that is no longer registered
        // are ignored.
        DeviceInfo deviceInfo = DeviceManager.getDeviceInfo(mac);
        if (deviceInfo != null) {
            // The address text, the coordinates as decimal strings and the current wall-clock time
            // are stored together as the device's last known position.
            deviceInfo.setLocation(loc.getAddrStr());
            deviceInfo.setLongitude(String.valueOf(loc.getLongitude()));
            deviceInfo.setLatitude(String.valueOf(loc.getLatitude()));
            deviceInfo.setLastRecordTime(System.currentTimeMillis());
            DeviceManager.saveDeviceInfo(deviceInfo);
        }
    }
}
