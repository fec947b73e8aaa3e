/*
 * Opens the user info screen's image picker when its dialog is confirmed; cancelling does nothing.
 */
package app.ui.listeners;

import com.selviro.yinpage.ui.UserInfoActivity;

import dialog.ConfirmCallback;

public final class UserInfoDialogListener implements ConfirmCallback {
    public final UserInfoActivity activity;

    public UserInfoDialogListener(UserInfoActivity activity, int type) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        UserInfoActivity activity = this.activity;
        activity.openImagePicker();
    }
}
