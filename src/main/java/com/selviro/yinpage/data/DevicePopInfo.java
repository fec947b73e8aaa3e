/*
 * Bundles the three objects one device's popup needs. They can be given all at once through the
 * full constructor, or set one by one after the empty one.
 */
package com.selviro.yinpage.data;

import product.DeviceModel;

/**
 * Groups the device, its BatteryInfo and a DeviceModel that is held in the field named product.
 */
public class DevicePopInfo {

    private DeviceModel product;

    private DeviceInfo deviceInfo;

    private BatteryInfo batteryInfo;


    /**
     * Stores the references as given, without copies, so later changes to the DeviceInfo or
     * BatteryInfo show through the getters.
     */
    public DevicePopInfo(DeviceModel product, DeviceInfo deviceInfo, BatteryInfo batteryInfo) {
        this.product = product;
        this.deviceInfo = deviceInfo;
        this.batteryInfo = batteryInfo;
    }

    /**
     * All three fields start null, so each must be set before its getter result is used.
     */
    public DevicePopInfo() {
    }

    public BatteryInfo getBatteryInfo() {
        return batteryInfo;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public DeviceModel getProduct() {
        return product;
    }

    public void setBatteryInfo(BatteryInfo batteryInfo) {
        this.batteryInfo = batteryInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setProduct(DeviceModel product) {
        this.product = product;
    }
}
