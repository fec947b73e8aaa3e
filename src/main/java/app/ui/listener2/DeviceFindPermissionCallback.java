/*
 * Opens the device search screen once the permissions asked for from the device settings screen
 * are granted. A refusal does nothing, and the parent callback supplies the activity to start
 * from.
 */
package app.ui.listener2;

import com.selviro.lib.util.ActivityUtil;
import com.selviro.lib.util.PermissionsUtil;
import com.selviro.yinpage.ui.DeviceFindActivity;

public final class DeviceFindPermissionCallback implements PermissionsUtil.IRequestCallback {

    public final DeviceSettingsPermissionCallback parent;

    public DeviceFindPermissionCallback(DeviceSettingsPermissionCallback deviceSettingsPermissionCallback) {
        this.parent = deviceSettingsPermissionCallback;
    }

    @Override
    public final void onFailed() {
    }

    @Override
    public final void onSuccess() {
        ActivityUtil.jump(parent.activity, DeviceFindActivity.class);
    }

}
