package app.task;

import app.viewmodel.ResultCallback2;

import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.UserInfoActivity;

/**
 * Result of a profile change of the user info screen, chosen by kind (target holds the screen):
 * 15 the new avatar (target: app.ui.listener2.UserInfoDialogCallback), 16 the new gender (target:
 * the UserInfoActivity). Both show a success or failure dialog.
 */
public final class TaskCallback implements ResultCallback2 {
    public final int kind;
    public final Object target;

    public TaskCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private UserInfoActivity activity() {
        if (kind == 15) {
            return ((app.ui.listener2.UserInfoDialogCallback) target).activity;
        }
        return (UserInfoActivity) target;
    }

    @Override
    public void onSuccess(Object data) {
        UserInfoActivity activity = activity();
        UserInfoActivity.showResultDialog(activity, true, activity.getString(R.string.modification_successful));
    }

    @Override
    public void onFail() {
        UserInfoActivity activity = activity();
        UserInfoActivity.showResultDialog(activity, false, activity.getString(R.string.modification_failed));
    }
}
