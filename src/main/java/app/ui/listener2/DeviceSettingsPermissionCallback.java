/*
 * Handles the two buttons of a confirmation dialog on the device settings screen. Cancelling does
 * nothing, while confirming starts a permission request whose grant is handled by a
 * DeviceFindPermissionCallback built around this object.
 */
package app.ui.listener2;

import com.selviro.lib.util.PermissionsUtil;
import com.selviro.yinpage.ui.DeviceSettingsActivity;

import app.dialog.DialogCallback;

public final class DeviceSettingsPermissionCallback implements DialogCallback {

    /**
     * Read by DeviceFindPermissionCallback to start the search screen from this activity.
     */
    public final DeviceSettingsActivity activity;

    public DeviceSettingsPermissionCallback(DeviceSettingsActivity deviceSettingsActivity) {
        this.activity = deviceSettingsActivity;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        int i = DeviceSettingsActivity.DEFAULT_STATE;
        // Ask for the required permissions before opening the device search screen
        PermissionsUtil.requestPermission(activity.TAG, com.bumptech.glide.d_2.m, new DeviceFindPermissionCallback(this));
    }

}
