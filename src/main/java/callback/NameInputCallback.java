package callback;

import com.selviro.yinpage.ui.UserInfoActivity;

import app.ui.listeners.UserInfoMediaCallback;

/**
 * The user info screen's answer to the nickname input dialog, under the name the dialog's confirm
 * click uses: the screen's media/profile callback (type 2, the nickname).
 */
public final class NameInputCallback extends UserInfoMediaCallback {
    public NameInputCallback(UserInfoActivity activity, int type) {
        super(activity, type);
    }
}
