package com.selviro.ai.data;

/** A position kept in the settings: latitude and longitude in degrees, and the place's name. */
public class SimpleLocation {

    private double latitude;
    private double longitude;
    private String address;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /** The place's name, or "" while none is known. */
    public String getAddressStr() {
        return address == null ? "" : address;
    }
}
