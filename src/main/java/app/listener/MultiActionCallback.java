package app.listener;

import com.selviro.ai.ui.UserInfoActivity;
import com.selviro.yinpage.R;

import app.viewmodel.ResultCallback2;

/**
 * Outcome of an account request started from the user-info screen (kind 14: deleting the
 * account; owner is the screen's UserInfoEditCallback). A deleted account says so, and OK on that
 * tip opens the login screen (UserInfoCallback.onConfirm); a failure shows why.
 */
public final class MultiActionCallback implements ResultCallback2 {
    public final int kind;
    public final Object owner;

    public MultiActionCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object data) {
        UserInfoActivity activity = ((UserInfoEditCallback) owner).activity;
        activity.showTip(activity.getString(R.string.delete_account_success), new UserInfoCallback(activity, kind));
    }

    @Override
    public final void onFail() {
        UserInfoActivity activity = ((UserInfoEditCallback) owner).activity;
        activity.showTip(activity.getString(R.string.delete_account_fail), null);
    }
}
