/*
 * A row of the device picker, copied from a DeviceInfo when built; later changes to that
 * DeviceInfo do not reach it.
 */
package com.selviro.ai.data;

/** One row of the device picker, made from a DeviceInfo. */
public class DeviceListItem {

    private String mac;
    private String deviceName;
    private boolean connected;

    public DeviceListItem(DeviceInfo deviceInfo) {
        this.mac = deviceInfo.getMac();
        this.deviceName = deviceInfo.getDeviceName();
        this.connected = deviceInfo.isConnected();
    }

    public String getMac() {
        return mac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * The display name is the only field that can change after construction.
     */
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public boolean isConnected() {
        return connected;
    }
}
