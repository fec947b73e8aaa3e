package app.callback;

import android.app.Activity;

import app.dialog.DialogCallback;
import app.ui.listener.ActionCallbacks;
import app.viewmodel2.UserActionCallback;
import app.viewmodel2.UserCallback;

import com.selviro.yinpage.ui.AccountManageActivity;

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
                        // The deleted account is signed out here too (the session was by UserActionCallback).
                        app.device.UserManagerHolder.instance.k(false);
                        results.onSuccess(value);
                    }

                    @Override
                    public void onFail() {
                        results.onFail();
                    }
                };
                screen.viewModel.repository.deleteAccount().enqueue(new UserActionCallback(callback, 1));
                return;
            }
            default:
                // The settings screen's sign-out: the backend's logout, then the login screen.
                new app.ui.listeners.DialogActionHandler(2, activity).onConfirm();
        }
    }

    @Override
    public void onCancel() {
        // Cancelling only closes the dialog, which its button has already done.
    }
}
