/*
 * Mutable holder for one marker on the find map, filled through setters; it does no checks or
 * conversions.
 */
package com.selviro.yinpage.data;

/**
 * A device shown as a marker on the find map: its name, image and last known position.
 */
public class DeviceMarker {

    /**
     * Kept as given, with no format check.
     */
    private String mac;

    private String deviceName;

    /**
     * Stays 0 until set.
     */
    private int imageResId;

    /**
     * Latitude and longitude both default to 0, so a marker whose position was never set sits at
     * 0, 0.
     */
    private double latitude;

    private double longitude;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        // Shows all five fields on one line.
        return "DeviceMarker{mac=" + mac + ", deviceName=" + deviceName + ", imageResId=" + imageResId + ", latitude=" + latitude + ", longitude=" + longitude + "}";
    }
}
