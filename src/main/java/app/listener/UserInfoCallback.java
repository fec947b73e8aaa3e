/*
 * Callbacks for the user info screen, with the behaviour picked by kind. onConfirm, and onFail for
 * kind 0, log out the same way: they queue the logout request, call w_2.a.y(), open LoginActivity
 * carrying autoJumpAi, then finish the screen. For avatars, onResult takes the picked image path
 * to UserInfoActivity.uploadAvatar. onSuccess for a non-zero kind treats its value as a URL and
 * sends updateAvatar, with CallbackDispatcher(25, this) receiving the reply.
 */
package app.listener;

import android.content.Intent;

import androidx.emoji2.text.w_2;

import app.listener.DialogCallback;
import app.callbacks.CallbackDispatcher;
import app.common.Logger;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import app.session.AppSession;
import app.viewmodel.AccountViewModel;
import app.viewmodel.ResponseObserver;
import app.viewmodel.ResultCallback2;

import com.luck.picture.lib.entity.LocalMedia;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.UserInfoActivity;
import com.selviro.yinpage.R;

import java.util.ArrayList;

public final class UserInfoCallback implements ResultCallback2, OnResultCallbackListener, DialogCallback {
    // Selects which callback behaviour this instance provides.
    public final int kind;
    public final UserInfoActivity activity;

    public UserInfoCallback(UserInfoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Applies to every kind.
     */
    @Override
    public final void onConfirm() {
        UserInfoActivity userInfoActivity = this.activity;
        AccountViewModel accountViewModel = userInfoActivity.userViewModel;
        // The logout request is queued and not awaited, so the screen switches to login
        // immediately.
        accountViewModel.api.logout().enqueue(new ViewModelObserver(4, accountViewModel));
        w_2.a.y();
        // Passes autoJumpAi through as is_auto_jump_ai, so the login screen gets the same flag
        // this screen was opened with.
        Intent putExtra = new Intent(userInfoActivity, (Class<?>) LoginActivity.class).putExtra("is_auto_jump_ai", userInfoActivity.autoJumpAi);
        userInfoActivity.startActivity(putExtra);
        userInfoActivity.finish();
    }

    /**
     * Only kind 2 treats a cancel as a failed change and shows modification_failed.
     */
    @Override
    public final void onCancel() {
        switch (this.kind) {
            case 2:
                UserInfoActivity userInfoActivity = this.activity;
                userInfoActivity.showTip(userInfoActivity.getString(R.string.modification_failed), null);
                return;
            default:
                return;
        }
    }

    /**
     * Kind 0 treats failure as a forced logout, identical to onConfirm. Every other kind shows
     * modification_failed.
     */
    @Override
    public final void onFail() {
        UserInfoActivity userInfoActivity;
        switch (this.kind) {
            case 0:
                userInfoActivity = this.activity;
                AccountViewModel accountViewModel = userInfoActivity.userViewModel;
                accountViewModel.api.logout().enqueue(new ViewModelObserver(4, accountViewModel));
                w_2.a.y();
                Intent putExtra = new Intent(userInfoActivity, (Class<?>) LoginActivity.class).putExtra("is_auto_jump_ai", userInfoActivity.autoJumpAi);
                userInfoActivity.startActivity(putExtra);
                userInfoActivity.finish();
                return;
            default:
                userInfoActivity = this.activity;
                userInfoActivity.showTip(userInfoActivity.getString(R.string.modification_failed), null);
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 casts the value to UserInfo and does nothing further with it.
                UserInfo userInfo = (UserInfo) obj;
                return;
            default:
                String str = (String) obj;
                UserInfoActivity userInfoActivity = this.activity;
                String tag = userInfoActivity.tag;
                Logger.info(tag, "url = " + str);
                AccountViewModel accountViewModel = userInfoActivity.userViewModel;
                CallbackDispatcher callbackDispatcher = new CallbackDispatcher(25, this);
                // The URL is passed both to the request and to ResponseObserver, which is built
                // with 3.
                accountViewModel.api.updateAvatar(str).enqueue(new ResponseObserver(callbackDispatcher, str, 3));
                return;
        }
    }

    @Override
    public final void onResult(ArrayList arrayList) {
        // Only the first picked item is used. A null item is ignored.
        LocalMedia localMedia = (LocalMedia) arrayList.get(0);
        if (localMedia == null) {
            return;
        }
        String str = "";
        // The compressed path wins over the real path. If both are empty, nothing is uploaded.
        if (!AppSession.isEmpty(localMedia.getCompressPath())) {
            str = localMedia.getCompressPath();
        } else if (!AppSession.isEmpty(localMedia.getRealPath())) {
            str = localMedia.getRealPath();
        }
        if (AppSession.isEmpty(str)) {
            return;
        }
        UserInfoActivity userInfoActivity = this.activity;
        String tag = userInfoActivity.tag;
        Logger.info(tag, "choose path = " + str);
        UserInfoActivity.uploadAvatar(userInfoActivity, str);
    }
}
