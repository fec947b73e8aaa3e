/*
 * Handles two user info actions: a chosen gender option is sent to the profile API, and a preview
 * request builds and starts a media picker. The gender update passes a MultiCallbackHandler that
 * holds the activity, code 5 and the chosen label. The picker's result goes to a MultiCallback
 * built with code 5 and the given helper.
 */
package app.ui.listeners;

import android.content.Context;

import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.UserInfoActivity;

import compress.MediaPickerBuilder;
import app.core.DeviceCompatHelper;
import dialog.OptionSelectListener;
import app.player.PreviewLauncher;
import app.listener.MultiCallback;
import app.listener.MultiCallbackHandler;
import app.viewmodel.UserActionCallback;
import app.viewmodel2.UploadViewModel;

import java.util.ArrayList;

public final class UserInfoPickerCallback implements PreviewLauncher, OptionSelectListener {
    public final UserInfoActivity activity;

    public UserInfoPickerCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(int index, String gender) {
        UserInfoActivity activity = this.activity;
        // The server expects "1" for male and "2" otherwise
        String targetGender = gender.equals(activity.getString(R.string.male)) ?
                String.valueOf(1) :
                String.valueOf(2);
        UploadViewModel viewModel = activity.viewModel;
        MultiCallbackHandler listener = new MultiCallbackHandler(activity, 5, gender);
        viewModel.api.updateGender(targetGender).enqueue(new UserActionCallback(listener, targetGender, 2));
    }

    @Override
    public void launchPreview(Context context, ArrayList paths, DeviceCompatHelper helper) {
        UserInfoActivity activity = this.activity;
        MediaPickerBuilder builder = new MediaPickerBuilder(context);
        builder.load(paths);
        // The threshold and listener must be set before start, which begins the work with these
        // settings.
        builder.threshold = 100;
        builder.listener = new MultiCallback(activity, 5, helper);
        builder.start();
    }
}
