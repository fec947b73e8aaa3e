/*
 * Wraps a single final reference to the add-device screen and has no behaviour of its own.
 */
package app.ui.listener2;

import com.selviro.yinpage.ui.DeviceAddActivity;

public final class DeviceAddHolder {

    public final DeviceAddActivity activity; // 持有Activity引用

    public DeviceAddHolder(DeviceAddActivity activity) {
        this.activity = activity;
    }
}
