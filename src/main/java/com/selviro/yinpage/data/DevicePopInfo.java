package com.selviro.yinpage.data;

import model.BatteryState;

/**
 * Groups the device, its BatteryInfo and a BatteryState that is held in the field named product.
 */
public class DevicePopInfo {

    private BatteryState product;

    private DeviceInfo deviceInfo;

    private BatteryInfo batteryInfo;


    /**
     * Stores the references as given, with no null checks. The no-argument constructor leaves all
     * three null.
     */
    public DevicePopInfo(BatteryState product, DeviceInfo deviceInfo, BatteryInfo batteryInfo) {
        this.product = product;
        this.deviceInfo = deviceInfo;
        this.batteryInfo = batteryInfo;
    }

    public DevicePopInfo() {
    }

    public BatteryInfo getBatteryInfo() {
        return batteryInfo;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public BatteryState getProduct() {
        return product;
    }

    public void setBatteryInfo(BatteryInfo batteryInfo) {
        this.batteryInfo = batteryInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setProduct(BatteryState product) {
        this.product = product;
    }
}
