/*
 * Serves the user info screen as the confirm listener of its permission prompt and as the result
 * callback of a step that returns a URL. Confirm sets up and starts the image picker exactly as
 * the avatar tap does when permission is granted; success sends the returned URL with
 * modifyPortrait and hands the outcome to a TaskCallback of kind 15 that wraps this object;
 * failure shows a result dialog with the modification-failed message.
 */
package app.ui.listener2;

import app.data2.AncLoadingBinding;
import app.data2.MixedCallbackHolder;
import app.dialog.DialogCallback;
import app.picker.PickerConfig;
import app.task.TaskCallback;
import app.viewmodel.ResultCallback2;
import app.viewmodel.UserActionCallback;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.UserInfoActivity;

public final class UserInfoDialogCallback implements DialogCallback, ResultCallback2 {

    public final UserInfoActivity activity;

    public UserInfoDialogCallback(UserInfoActivity activity, int idx) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {

        MixedCallbackHolder holder = new MixedCallbackHolder(activity);
        AncLoadingBinding model = new AncLoadingBinding(holder);
        PickerConfig config = (PickerConfig) model.config;
        config.selectorCallback = new UserInfoCallback(activity);
        config.selectorEnabled = true;
        model.start(new UserInfoPickCallback(activity));
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSuccess(Object response) {
        // The response must be a String holding the new portrait URL; any other type throws
        // ClassCastException here.
        String url = (String) response;
        LogUtil.info(activity.tag, "url = " + url);
        activity.viewModel.api.modifyPortrait(url)
                .enqueue(new UserActionCallback(new TaskCallback(15, this), url, 5));
    }

    @Override
    public void onFail() {
        UserInfoActivity.showResultDialog(activity, true,  activity.getString(R.string.modification_failed));
    }
}
