/*
 * Holds one DeviceConnectionManager, built when the class first loads, which every caller shares.
 */
package manager;

import device.DeviceConnectionManager;

/** The AI module's one DeviceConnectionManager. */
public final class DeviceConnectionManagerHolder {
    public static final DeviceConnectionManager instance = new DeviceConnectionManager();

    private DeviceConnectionManagerHolder() {
    }
}
