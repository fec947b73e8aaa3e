package app.ui.listener2;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.selviro.yinpage.ui.UserInfoActivity;

import java.util.ArrayList;

/**
 * Result of the avatar picker of the user info screen; app.ui.listeners.UserInfoMediaCallback
 * uploads the picked image (the upload result reports through this holder's activity).
 */
public final class UserInfoPickCallback implements OnResultCallbackListener<LocalMedia> {
    public final UserInfoActivity activity;
    private final app.ui.listeners.UserInfoMediaCallback target;

    public UserInfoPickCallback(UserInfoActivity activity) {
        this.activity = activity;
        this.target = new app.ui.listeners.UserInfoMediaCallback(activity, 0);
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        target.onResult(result);
    }

    @Override
    public void onCancel() {
        target.onCancel();
    }
}
