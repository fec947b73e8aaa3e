package device;

import app.core.AppController;

/**
 * The device list holder's watcher entry (AppController kind 16 keeps it in extra): it names the
 * controller whose device info a Bluetooth change refreshes, like app.audio.RecordDaoHolder does in
 * the scan listener set.
 */
public final class DeviceStateWatcher {
    public final AppController controller;

    public DeviceStateWatcher(AppController controller) {
        this.controller = controller;
    }
}
