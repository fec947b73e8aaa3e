/*
 * Holds one device's details for display: MAC addresses, brand and product ids, license, names,
 * connection flag, image and icon resource ids, location text, coordinates and last record time.
 * An instance is either built empty and filled through setters, or copied from a stored
 * DeviceInfoEntity. The copy takes only the fields the entity supplies, so the caller must set
 * display-only fields such as the resource ids and the connection flag afterwards.
 */
package com.selviro.yinpage.data;

import com.selviro.yinpage.database.entity.DeviceInfoEntity;

public class DeviceInfo {

    private String mac;

    private String bleMac;

    private int brandId;

    private int productId;

    private String license;

    private String deviceName;

    private String productName;

    /**
     * Its getter is isConnected and its setter setConnected, which follows the usual boolean bean
     * naming.
     */
    private boolean isConnected;

    /**
     * This field and iconResId stay 0 until set, in both constructors.
     */
    private int imageResId;

    private int iconResId;

    private String location;

    /**
     * Longitude and latitude are kept as strings, as they come from the entity, and are not parsed
     * here.
     */
    private String longitude;

    private String latitude;

    private long lastRecordTime;


    /**
     * Copies nine fields from the entity: mac, bleMac, productId, deviceName, latitude, longitude,
     * location, lastRecordTime and license. brandId, productName, isConnected, imageResId and
     * iconResId keep their defaults of 0, null, false, 0 and 0. A null entity throws
     * NullPointerException at the first getter call.
     */
    public DeviceInfo(DeviceInfoEntity entity) {
        setMac(entity.getMac());
        setBleMac(entity.getBleMac());
        setProductId(entity.getProductId());
        setDeviceName(entity.getDeviceName());
        setLatitude(entity.getLatitude());
        setLongitude(entity.getLongitude());
        setLocation(entity.getLocation());
        setLastRecordTime(entity.getLastRecordTime());
        setLicense(entity.getLicense());
    }

    /**
     * Leaves every reference field null, every number 0 and isConnected false.
     */
    public DeviceInfo() {
    }

    public String getBleMac() {
        return bleMac;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getImageResId() {
        return imageResId;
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

    public String getProductName() {
        return productName;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setLastRecordTime(long lastRecordTime) {
        this.lastRecordTime = lastRecordTime;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLicense(String license) {
        this.license = license;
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

    public void setProductName(String productName) {
        this.productName = productName;
    }

    @Override
    public String toString() {
        // Includes all fourteen fields, so it reflects the defaults that the entity constructor
        // leaves unset.
        return "DeviceInfo{" +
                "mac='" + mac + '\'' +
                ", bleMac='" + bleMac + '\'' +
                ", brandId=" + brandId +
                ", productId=" + productId +
                ", license='" + license + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", productName='" + productName + '\'' +
                ", isConnected=" + isConnected +
                ", imageResId=" + imageResId +
                ", iconResId=" + iconResId +
                ", location='" + location + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", lastRecordTime=" + lastRecordTime +
                '}';
    }
}
