/*
 * Handles taps on the rows of the Mine page, with each listener bound to one row position when it
 * is built. Positions 0 to 4 open settings, about, profile or login, feedback, and the fragment's
 * homeUrl, and any other position goes to device search. Device search first checks the permission
 * in d_2.m. Without it, the fragment's shared pickerDialog asks the user; confirming hands off to
 * PermissionPromptCallback, which requests the permission, and once it is granted
 * DeviceFindPermissionCallback opens the search screen.
 */
package app.device.listener;

import android.view.View;

import com.bumptech.glide.d_2;
import com.selviro.lib.util.ActivityUtil;
import com.selviro.lib.util.PermissionsUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.AboutActivity;
import com.selviro.yinpage.ui.DeviceFindActivity;
import com.selviro.yinpage.ui.FeedbackActivity;
import com.selviro.yinpage.ui.LoginActivity;
import com.selviro.yinpage.ui.SettingsActivity;
import com.selviro.yinpage.ui.UserInfoActivity;
import com.selviro.yinpage.ui.fragment.MineFragment;

import app.device.UserManagerHolder;
import app.dialog.CommonDialog;
import app.navigation.ActivityNavigator;

public final class MineClickListener implements View.OnClickListener {
    public final int position;
    public final MineFragment fragment;

    /**
     * The position picks the branch in onClick, so the same fragment can hand out one listener per
     * row.
     */
    public MineClickListener(MineFragment fragment, int position) {
        this.position = position;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.position) {
            case 0:
                int unused = MineFragment.DEFAULT_SPAN;
                ActivityUtil.jump(this.fragment.requireContext(), SettingsActivity.class);
                return;
            case 1:
                int unused2 = MineFragment.DEFAULT_SPAN;
                ActivityUtil.jump(this.fragment.requireContext(), AboutActivity.class);
                return;
            case 2:
                int unused3 = MineFragment.DEFAULT_SPAN;
                // Logged-in users see their profile, others go to the login screen
                if (UserManagerHolder.manager.c) {
                    ActivityUtil.jump(this.fragment.requireContext(), UserInfoActivity.class);
                    return;
                } else {
                    ActivityUtil.jump(this.fragment.requireContext(), LoginActivity.class);
                    return;
                }
            case 3:
                int unused4 = MineFragment.DEFAULT_SPAN;
                ActivityUtil.jump(this.fragment.requireContext(), FeedbackActivity.class);
                return;
            case 4:
                int unused5 = MineFragment.DEFAULT_SPAN;
                // The link is read from the fragment's homeUrl field at click time, so a later
                // change to that field is picked up.
                ActivityNavigator.openLink(this.fragment.requireContext(), this.fragment.homeUrl);
                return;
            default:
                int unused6 = MineFragment.DEFAULT_SPAN;
                // Device search needs location permission; ask for it through a prompt dialog first
                if (!PermissionsUtil.checkPermission(this.fragment.requireContext(), d_2.m)) {
                    String string = this.fragment.getString(R.string.location_permission_prompt);
                    PermissionPromptCallback promptCallback = new PermissionPromptCallback(this.fragment);
                    CommonDialog pickerDialog = this.fragment.pickerDialog;
                    // The dialog instance is reused across clicks, and showing it while it is
                    // already added would throw, so a second tap while it is open is ignored.
                    if (!pickerDialog.isAdded()) {
                        // Every field is set again before each show because the same dialog may
                        // have been set up differently by an earlier caller.
                        pickerDialog.iconRes = 0;
                        pickerDialog.showCancel = true;
                        pickerDialog.title = this.fragment.getString(R.string.tips);
                        pickerDialog.message = string;
                        pickerDialog.listener = promptCallback;
                        pickerDialog.show(this.fragment.getChildFragmentManager(), this.fragment.tag);
                        return;
                    }
                    return;
                }
                ActivityUtil.jump(this.fragment.requireContext(), DeviceFindActivity.class);
                return;
        }
    }
}
