// Stands in for the Jieli Bluetooth SDK (com.jieli.bluetooth): the device information read after connecting.
package com.jieli.bluetooth.bean.response;

public class TargetInfoResponse {
    private final String name;
    private final String versionName;
    private final int pid;
    private final int vid;

    public TargetInfoResponse(String name, String versionName, int pid, int vid) {
        this.name = name;
        this.versionName = versionName;
        this.pid = pid;
        this.vid = vid;
    }

    public String getName() {
        return name;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getPid() {
        return pid;
    }

    public int getVid() {
        return vid;
    }
}
