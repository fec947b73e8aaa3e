package app.ui.listeners;

import com.selviro.yinpage.ui.DeviceSelectActivity;

import app.select.DeviceSelectListener;

public final class DeviceSelectHandler implements DeviceSelectListener {
    public final int activity;

    public final DeviceSelectActivity requestCode;

    public DeviceSelectHandler(DeviceSelectActivity deviceSelectActivity, int i) {
        this.activity = i;
        this.requestCode = deviceSelectActivity;
    }
}
