package app.callback;

import android.app.Activity;
import android.content.Intent;

import app.device.UserManagerHolder;
import app.dialog.DialogCallback;
import app.ui.listener.ActionCallbacks;
import app.viewmodel2.UserActionCallback;
import app.viewmodel2.UserCallback;

import com.selviro.yinpage.ui.AccountManageActivity;
import com.selviro.yinpage.ui.LoginActivity;

/**
 * Answers of the account confirm dialogs, chosen by kind: 3 (account screen) deletes the account
 * on the server, the result going to ActionCallbacks kind 6; 10 (settings screen) signs the user
 * out and opens the login screen in place of the app's screens.
 */
public final class ActionListener implements DialogCallback {
    public final int kind;
    public final Activity activity;

    public ActionListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        switch (kind) {
            case 3: {
                AccountManageActivity screen = (AccountManageActivity) activity;
                ActionCallbacks results = new ActionCallbacks(6, this);
                UserCallback callback = new UserCallback() {
                    @Override
                    public void onSuccess(Object value) {
                        results.onSuccess(value);
                    }

                    @Override
                    public void onFail() {
                        results.onFail();
                    }
                };
                screen.viewModel.repository.logout().enqueue(new UserActionCallback(callback, 1));
                return;
            }
            default: {
                UserManagerHolder.instance.k(false);
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }

    @Override
    public void onCancel() {
        // Cancelling only closes the dialog, which its button has already done.
    }
}
