// Stand-in for com.baidu.location.LocationClientOption (Baidu location SDK): how a LocationClient
// locates (mode, coordinate system, interval, what to include).
package com.baidu.location;

/**
 * The setters only store values; unlike the SDK's class there are no getters, so only same-package
 * code reads these fields.
 */
public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy,
        Battery_Saving,
        Device_Sensors
    }

    boolean isNeedAddress;
    boolean needNewVersionRgc;
    LocationMode locationMode = LocationMode.Hight_Accuracy;
    boolean openGnss;
    String coorType = "gcj02";
    int scanSpan;
    boolean needDeviceDirect;

    public void setIsNeedAddress(boolean v) {
        isNeedAddress = v;
    }

    public void setNeedNewVersionRgc(boolean v) {
        needNewVersionRgc = v;
    }

    public void setLocationMode(LocationMode v) {
        locationMode = v;
    }

    public void setOpenGnss(boolean v) {
        openGnss = v;
    }

    public void setCoorType(String v) {
        coorType = v;
    }

    public void setScanSpan(int v) {
        scanSpan = v;
    }

    public void setNeedDeviceDirect(boolean v) {
        needDeviceDirect = v;
    }
}
