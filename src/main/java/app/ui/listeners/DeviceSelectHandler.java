/*
 * Thin subclass that passes the activity and an int selector straight to DeviceSelectCallback and
 * adds no behaviour of its own.
 */
package app.ui.listeners;

import com.selviro.yinpage.ui.DeviceSelectActivity;

import app.ui.listener2.DeviceSelectCallback;

public final class DeviceSelectHandler extends DeviceSelectCallback {

    public DeviceSelectHandler(DeviceSelectActivity deviceSelectActivity, int i) {
        super(deviceSelectActivity, i);
    }
}
