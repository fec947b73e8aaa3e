/*
 * Routes clicks on the device settings screen by the mode number fixed at construction. Mode 0
 * closes the screen, 1 opens key settings, 2 opens device naming, 3 opens device finding after a
 * permission check, and any other value opens firmware upgrade. Navigation uses ActivityUtil.jump
 * with the settings activity as the starting context. The device-finding path reuses the
 * activity's single resultDialog instance, so it only configures and shows that dialog when it is
 * not already added.
 */
package app.ui.listener2;

import android.view.View;

import com.selviro.lib.util.ActivityUtil;
import com.selviro.lib.util.PermissionsUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.DeviceFindActivity;
import com.selviro.yinpage.ui.DeviceNameActivity;
import com.selviro.yinpage.ui.DeviceSettingsActivity;
import com.selviro.yinpage.ui.FirmwareUpgradeActivity;
import com.selviro.yinpage.ui.KeySettingActivity;

import app.dialog.CommonDialog;

public final class DeviceSettingsClickListener implements View.OnClickListener {
    public final DeviceSettingsActivity activity;
    public final int mode;

    public DeviceSettingsClickListener(DeviceSettingsActivity context, int i) {
        mode = i;
        activity = context;
    }

    @Override
    public void onClick(View host) {
        switch (mode) {
            case 0:
                int i = DeviceSettingsActivity.DEFAULT_STATE;
                DeviceSettingsActivity context = activity;
                context.finish();
                return;
            case 1:
                int i7 = DeviceSettingsActivity.DEFAULT_STATE;
                DeviceSettingsActivity context7 = activity;
                Class cls4 = KeySettingActivity.class;
                ActivityUtil.jump(context7, cls4);
                return;
            case 2:
                int i2 = DeviceSettingsActivity.DEFAULT_STATE;
                DeviceSettingsActivity context2 = activity;
                Class cls = DeviceNameActivity.class;
                ActivityUtil.jump(context2, cls);
                return;
            case 3:
                int i3 = DeviceSettingsActivity.DEFAULT_STATE;
                DeviceSettingsActivity context3 = activity;
                String[] permission = com.bumptech.glide.d_2.m;
                // When the permission check fails, the user gets a prompt dialog instead of
                // navigation. DeviceSettingsPermissionCallback then receives the confirm or
                // cancel.
                boolean granted = PermissionsUtil.checkPermission(context3, permission);
                if (!granted) {
                    String check = activity.getString(R.string.location_permission_prompt);
                    DeviceSettingsPermissionCallback host3 = new DeviceSettingsPermissionCallback(activity);
                    DeviceSettingsActivity context4 = activity;
                    CommonDialog args = context4.resultDialog;
                    // Showing a DialogFragment that is already added makes the fragment manager
                    // throw. A second quick tap is therefore ignored while the dialog is up.
                    if (!args.isAdded()) {
                        // Every field is assigned on each show, so values left from an earlier use
                        // of this shared dialog object are overwritten before it appears.
                        args.iconRes = 0;
                        args.showCancel = true;
                        String title = context4.getString(R.string.tips);
                        args.title = title;
                        args.message = check;
                        args.listener = host3;
                        args.show(context4.getSupportFragmentManager(), context4.tag);
                    }
                } else {
                    DeviceSettingsActivity context5 = activity;
                    Class cls2 = DeviceFindActivity.class;
                    ActivityUtil.jump(context5, cls2);
                }
                return;
            default:
                int i6 = DeviceSettingsActivity.DEFAULT_STATE;
                DeviceSettingsActivity context6 = activity;
                Class cls3 = FirmwareUpgradeActivity.class;
                ActivityUtil.jump(context6, cls3);
                return;
        }
    }
}
