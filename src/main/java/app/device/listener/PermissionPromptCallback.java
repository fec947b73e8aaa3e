/*
 * Answers the location prompt dialog: confirming starts the runtime request for the permission in
 * d_2.m with the fragment's tag, and DeviceFindPermissionCallback handles the outcome. Cancelling
 * leaves the user on the page.
 */
package app.device.listener;

import com.bumptech.glide.d_2;
import com.selviro.lib.util.PermissionsUtil;
import com.selviro.yinpage.ui.fragment.MineFragment;

import app.dialog.DialogCallback;

public final class PermissionPromptCallback implements DialogCallback {
    public final MineFragment fragment;

    public PermissionPromptCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
        int unused = MineFragment.DEFAULT_SPAN;
        PermissionsUtil.requestPermission(this.fragment.tag, d_2.m, new DeviceFindPermissionCallback(this));
    }

    @Override
    public final void onCancel() {
    }
}
