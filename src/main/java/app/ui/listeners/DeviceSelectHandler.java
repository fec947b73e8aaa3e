package app.ui.listeners;

import com.selviro.yinpage.ui.DeviceSelectActivity;

import app.select.DeviceSelectListener;

public final class DeviceSelectHandler implements DeviceSelectListener {
    public final int type;

    public final DeviceSelectActivity activity;

    public DeviceSelectHandler(DeviceSelectActivity deviceSelectActivity, int i) {
        this.type = i;
        this.activity = deviceSelectActivity;
    }
}
