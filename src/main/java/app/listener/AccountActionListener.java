package app.listener;

import com.selviro.ai.ui.UserInfoActivity;

/**
 * An account action started from the AI module's user-info screen (the screen it came from and
 * must leave for the login screen once the account is gone).
 */
public final class AccountActionListener {
    public final UserInfoActivity activity;

    public AccountActionListener(UserInfoActivity activity) {
        this.activity = activity;
    }
}
