package app.device;

import com.baidu.location.BDLocation;
import com.selviro.yinpage.data.DeviceInfo;

/**
 * Writes a location fix onto the registered device for this address and persists it. If no device
 * is registered for the address, the fix is dropped.
 */
public class LocationCallback extends LocationListener {
    public final DeviceRegistry manager;
    public final String address;

    /**
     * A callback tied to no device (subclasses that handle the fixes themselves, e.g. the find
     * screen's listener): fixes still go to the registry's currentLocation.
     */
    public LocationCallback() {
        this(DeviceRegistry.instance, null);
    }

    public LocationCallback(DeviceRegistry deviceManager, String mac) {
        this.manager = deviceManager;
        this.address = mac;
    }

    @Override
    public final void onLocation(BDLocation bdLocation) {

        this.manager.getClass();
        // The registry keeps the newest fix for the "record location" switch.
        this.manager.currentLocation = bdLocation;
        String mac = this.address;
        DeviceInfo deviceInfo = DeviceRegistry.findDevice(mac);
        if (deviceInfo != null) {
            deviceInfo.setLocation(bdLocation.getAddrStr());
            // Coordinates are stored as decimal strings, so 116.4 is saved as "116.4".
            deviceInfo.setLongitude(String.valueOf(bdLocation.getLongitude()));
            deviceInfo.setLatitude(String.valueOf(bdLocation.getLatitude()));
            // Records when the callback ran, in epoch milliseconds, not the fix's own timestamp.
            deviceInfo.setLastRecordTime(System.currentTimeMillis());
            DeviceManagerHolder.instance.getClass();
            DeviceRegistry.saveDevice(deviceInfo);
        }
    }

    /** A location fix from the location manager; handled as onLocation unless a subclass records it itself. */
    public void onLocationReceived(BDLocation location) {
        onLocation(location);
    }
}
