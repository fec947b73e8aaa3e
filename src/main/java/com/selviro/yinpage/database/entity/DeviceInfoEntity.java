/*
 * Holds one device record as plain mutable fields: MAC and BLE MAC strings, a product id, a name,
 * location text, longitude and latitude kept as strings, a last-record timestamp and a license
 * string. The DeviceInfo constructor copies a live device object into it. The no-argument
 * constructor and the setters let code fill a record field by field. It defines no equals or
 * hashCode, so two entities holding the same values are still different objects to collections.
 */
package com.selviro.yinpage.database.entity;

import com.selviro.yinpage.data.DeviceInfo;

public class DeviceInfoEntity {
    private String mac;
    private String bleMac;
    private int productId;
    private String deviceName;
    private String location;
    private String longitude;
    private String latitude;
    private long lastRecordTime;
    private String license;

    public DeviceInfoEntity() {
    }

    /**
     * Copies each of the nine fields through its setter, using the values the DeviceInfo getters
     * return. A null deviceInfo fails with a NullPointerException on the first getter call.
     */
    public DeviceInfoEntity(DeviceInfo deviceInfo) {
        setMac(deviceInfo.getMac());
        setBleMac(deviceInfo.getBleMac());
        setProductId(deviceInfo.getProductId());
        setDeviceName(deviceInfo.getDeviceName());
        setLocation(deviceInfo.getLocation());
        setLongitude(deviceInfo.getLongitude());
        setLatitude(deviceInfo.getLatitude());
        setLastRecordTime(deviceInfo.getLastRecordTime());
        setLicense(deviceInfo.getLicense());
    }


    @Override
    public String toString() {
        // String fields are wrapped in single quotes while productId and lastRecordTime are left
        // bare, so a null name prints as deviceName='null' and a zero id as productId=0.
        return "DeviceInfoEntity{" +
                "mac='" + mac + '\'' +
                ", bleMac='" + bleMac + '\'' +
                ", productId=" + productId +
                ", deviceName='" + deviceName + '\'' +
                ", location='" + location + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", lastRecordTime=" + lastRecordTime +
                ", license='" + license + '\'' +
                '}';
    }

    public String getBleMac() {
        return bleMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public long getLastRecordTime() {
        return lastRecordTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLicense() {
        return license;
    }

    public String getLocation() {
        return location;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMac() {
        return mac;
    }

    public int getProductId() {
        return productId;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setLastRecordTime(long lastRecordTime) {
        this.lastRecordTime = lastRecordTime;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLicense(String ver) {
        this.license = ver;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

}
