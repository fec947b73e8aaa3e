/*
 * Copies the shown fields of a DeviceInfo when constructed and keeps a reference to that source.
 * After that the two are independent: the setters change only this row, and later changes to the
 * DeviceInfo do not appear here until a new item is built from it.
 */
package com.selviro.yinpage.data;

/**
 * One row of a device list (paired or scanned devices): the device's address, name, product and
 * connection state, taken from its DeviceInfo. The shown name and image can be changed for the
 * row without touching the DeviceInfo.
 */
public class DeviceListItem {
    /**
     * The source record is never replaced; passing null makes the constructor throw because it
     * reads the record at once.
     */
    private final DeviceInfo deviceInfo;

    private String mac;

    private String bleMac;

    private String deviceName;

    private int productId;

    private int productImageResId;

    private boolean connected;

    public DeviceListItem(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        this.mac = deviceInfo.getMac();
        this.bleMac = deviceInfo.getBleMac();
        this.deviceName = deviceInfo.getDeviceName();
        this.productId = deviceInfo.getProductId();
        // Taken from getImageResId and kept under a different name.
        this.productImageResId = deviceInfo.getImageResId();
        // The connection state as it was at construction; setConnected changes only this row.
        this.connected = deviceInfo.isConnected();
    }

    public DeviceInfo getDeviceInfo() {
        // Returns the source itself, whose values may now differ from this row's copies.
        return deviceInfo;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getBleMac() {
        return bleMac;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getProductImageResId() {
        return productImageResId;
    }

    public void setProductImageResId(int productImageResId) {
        this.productImageResId = productImageResId;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    @Override
    public String toString() {
        // Leaves out the DeviceInfo reference and shows only the row's own copies.
        return "DeviceListItem{mac=" + mac + ", bleMac=" + bleMac + ", deviceName=" + deviceName + ", productId=" + productId
                + ", productImageResId=" + productImageResId + ", connected=" + connected + "}";
    }
}
