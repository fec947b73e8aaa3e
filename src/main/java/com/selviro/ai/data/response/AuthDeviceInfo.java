package com.selviro.ai.data.response;

/**
 * A device authorised for the AI functions, as the backend lists it. timeType "1" is a permanent
 * authorisation; otherwise endTime (epoch seconds) ends it.
 */
public class AuthDeviceInfo {
    private String deviceName;
    private String mac;
    private String bid;
    private String pid;
    private String timeType;
    private String endTime;

    public String getDeviceName() {
        return deviceName;
    }

    public String getMac() {
        return mac;
    }

    public String getBid() {
        return bid;
    }

    public String getPid() {
        return pid;
    }

    public String getTimeType() {
        return timeType;
    }

    public String getEndTime() {
        return endTime;
    }
}
