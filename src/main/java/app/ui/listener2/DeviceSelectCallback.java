package app.ui.listener2;

import adapters.DeviceSelectItemListener;

import app.select.DeviceSelectListener;

import com.selviro.yinpage.ui.DeviceSelectActivity;

/**
 * What a device-select product list hands its taps to: which list it is (type: 0 tws, 1 ows, 2
 * headset) and the screen. The list's click group runs the Bluetooth, location and permission
 * checks with it.
 */
public class DeviceSelectCallback implements DeviceSelectItemListener, DeviceSelectListener {
    public final int type;
    public final DeviceSelectActivity activity;

    public DeviceSelectCallback(DeviceSelectActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
