/*
 * Chains avatar selection to upload and profile update for the user info screen. onResult takes
 * the first picked media item and prefers its compressed path over its real path. It then starts
 * an upload with a new instance of type 1. That instance's onSuccess receives the value as a URL
 * string and sends it to the avatar update API through a UserActionCallback wrapping a
 * ResultDispatcher. onFail always shows a failure dialog, while onCancel shows one only for type
 * 0.
 */
package app.ui.listeners;

import com.luck.picture.lib.entity.LocalMedia;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.UserInfoActivity;

import app.viewmodel.ResultDispatcher;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import app.viewmodel.UserActionCallback;
import app.viewmodel2.UploadViewModel;
import app.viewmodel2.UserCallback;

import java.util.ArrayList;

public class UserInfoMediaCallback implements OnResultCallbackListener, UserCallback {
    public final UserInfoActivity activity;
    public final int type;

    public UserInfoMediaCallback(UserInfoActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(Object value) {
        String url = (String) value;
        UserInfoActivity activity = this.activity;
        String className = activity.className;
        String message = "url = " + url;
        LogUtil.info(className, message);
        UploadViewModel viewModel = activity.viewModel;
        // The dispatcher, built with code 16 and this callback, receives the update's outcome
        // through a UserActionCallback that also carries the URL and code 5.
        ResultDispatcher sendingCallback = new ResultDispatcher(16, this);
        viewModel.api.updateAvatar(url).enqueue(new UserActionCallback(sendingCallback, url, 5));
    }

    @Override
    public void onResult(ArrayList items) {
        // get(0) throws on an empty list, so the picker must return at least one item.
        LocalMedia local = (LocalMedia) items.get(0);
        if (local == null) {
            return;
        }
        String sandboxPath;
        // For example, a compressed path wins even when a real path also exists. With neither path
        // set, the empty string makes the method return without uploading.
        if (!StringUtil.isNullOrEmpty(local.getCompressPath())) {
            sandboxPath = local.getCompressPath();
        } else if (!StringUtil.isNullOrEmpty(local.getRealPath())) {
            sandboxPath = local.getRealPath();
        } else {
            sandboxPath = "";
        }
        if (StringUtil.isNullOrEmpty(sandboxPath)) {
            return;
        }
        UserInfoActivity activity = this.activity;
        String className = activity.className;
        String message = "choose path = " + sandboxPath;
        LogUtil.info(className, message);
        // A fresh instance of type 1 receives the upload outcome, so this instance's type does not
        // affect it.
        activity.viewModel.uploadImage(sandboxPath, new UserInfoMediaCallback(activity, 1));
    }

    @Override
    public void onCancel() {
        if (this.type == 0) {
            UserInfoActivity activity = this.activity;
            UserInfoActivity.showResultDialog(activity, false, activity.getString(R.string.modification_failed));
        }
    }

    @Override
    public void onFail() {
        UserInfoActivity activity = this.activity;
        UserInfoActivity.showResultDialog(activity, true, activity.getString(R.string.modification_failed));
    }
}
