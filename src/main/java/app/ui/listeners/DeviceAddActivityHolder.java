/*
 * Holds a fixed reference to a DeviceAddActivity so other code can reach that screen later.
 */
package app.ui.listeners;

import com.selviro.yinpage.ui.DeviceAddActivity;

public class DeviceAddActivityHolder {
    public final DeviceAddActivity activity;

    public DeviceAddActivityHolder(DeviceAddActivity activity) {
        this.activity = activity;
    }
}
