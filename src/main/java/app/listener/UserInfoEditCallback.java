/*
 * Receives the user-info screen's results: a picked avatar image, a cancelled action, an entered
 * nickname and a confirmed account deletion. Avatars go to the activity's uploadAvatar. Nicknames
 * go to the AccountViewModel's updateNickname after a pattern check, and deletion goes to
 * deleteAccount, with network replies routed through the view model's callback classes.
 */
package app.listener;

import com.luck.picture.lib.entity.LocalMedia;
import com.selviro.ai.ui.UserInfoActivity;
import com.selviro.yinpage.R;

import app.assistant.dialog.ActionCallback;
import app.assistant.dialog.InputCallback;
import app.common.Logger;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import app.session.AppSession;
import app.viewmodel.AccountViewModel;
import app.viewmodel.DeleteUserCallback;
import app.viewmodel.EditUserCallback;

import java.util.ArrayList;

public final class UserInfoEditCallback implements ActionCallback, OnResultCallbackListener, InputCallback {

    public final int kind;

    public final UserInfoActivity activity;

    public UserInfoEditCallback(UserInfoActivity userInfoActivity, int i) {
        this.kind = i;
        this.activity = userInfoActivity;
    }

    @Override
    public final void onResult(ArrayList arrayList) {
        // Only the first picked item is used, so the list must hold at least one item. A null
        // first item ends with no upload.
        LocalMedia localMedia = (LocalMedia) arrayList.get(0);
        if (localMedia == null) {
            return;
        }
        // Uses localMedia.getCompressPath() if it is non-empty, else localMedia.getRealPath(). With neither, nothing is
        // uploaded.
        String path = !AppSession.isEmpty(localMedia.getCompressPath()) ? localMedia.getCompressPath() : !AppSession.isEmpty(localMedia.getRealPath()) ? localMedia.getRealPath() : "";
        if (AppSession.isEmpty(path)) {
            return;
        }
        int i = UserInfoActivity.DEFAULT_CODE;
        Logger.e(activity.tag, "choose path = " + path);
        UserInfoActivity.uploadAvatar(activity, path);
    }

    @Override
    public final void onCancel() {
        switch (kind) {
            // Kind 1 shows the modification_failed tip on cancel, and every other kind ignores it.
            case 1:
                int i = UserInfoActivity.DEFAULT_CODE;
                activity.showTip(activity.getString(R.string.modification_failed), null);
                break;
            default:
                break;
        }
    }

    @Override
    public final void saveNickname(String nickname) {
        // The pattern accepts 1 to 19 non-whitespace characters. "Tom" passes, while "Tom Lee" (a
        // space), an empty string or 20 characters get the please_input_correct_nickname tip.
        if (!AppSession.matches(nickname, "^\\S{1,19}$")) {
            int i = UserInfoActivity.DEFAULT_CODE;
            activity.showTip(activity.getString(R.string.please_input_correct_nickname), null);
            return;
        }
        AccountViewModel accountViewModel = activity.userViewModel;
        MultiTaskCallback multiTaskCallback = new MultiTaskCallback(this, 0, nickname);
        accountViewModel.getClass();
        // The view model's own check allows up to 20 characters, so a nickname that passed the
        // pattern above always meets it. The reply goes through an EditUserCallback carrying the
        // MultiTaskCallback and the nickname.
        if (!AppSession.isEmpty(nickname) && nickname.length() <= 20) {
            accountViewModel.api.updateNickname(nickname).enqueue(new EditUserCallback(multiTaskCallback, nickname, 2));
        } else {
            multiTaskCallback.onFail();
        }
    }

    @Override
    public final void onConfirm() {
        AccountViewModel accountViewModel = activity.userViewModel;
        // Confirming the dialog deletes the account. The DeleteUserCallback reports to a
        // MultiActionCallback with kind 14 that wraps this callback.
        MultiActionCallback actionCallback = new MultiActionCallback(14, this);
        accountViewModel.api.deleteAccount().enqueue(new DeleteUserCallback(accountViewModel, 0, actionCallback));
    }
}
