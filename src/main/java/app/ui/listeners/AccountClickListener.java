package app.ui.listeners;

import android.view.View;

import com.selviro.yinpage.ui.AccountManageActivity;

/**
 * The screen's click listener under the name the screen uses; app.ui.listener2.AccountManageClickListener does the work.
 */
public final class AccountClickListener implements View.OnClickListener {
    private final app.ui.listener2.AccountManageClickListener target;

    public AccountClickListener(AccountManageActivity activity, int kind) {
        this.target = new app.ui.listener2.AccountManageClickListener(activity, kind);
    }

    @Override
    public void onClick(View view) {
        target.onClick(view);
    }
}
