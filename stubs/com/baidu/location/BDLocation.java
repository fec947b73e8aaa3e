// Stand-in for com.baidu.location.BDLocation (Baidu location SDK): one location fix.
package com.baidu.location;

/**
 * Unlike the SDK's BDLocation, which has a public constructor and setters, a fix here is set once
 * through a package-private constructor.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String addrStr;
    private final String coorType;

    BDLocation(int locType, double latitude, double longitude, String addrStr, String coorType) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
        this.coorType = coorType;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    @Override
    public String toString() {
        return "BDLocation{locType=" + locType + ", latitude=" + latitude + ", longitude=" + longitude
                + ", addr=" + addrStr + ", coorType=" + coorType + "}";
    }
}
