/*
 * Handles two picks on the user info screen: a gender choice, turned into a gender code and sent
 * with modifyGender, and the request to show the image picker, which builds an
 * ImagePickerDialogBuilder over the given items and routes its result to a MixedCallbackHolder for
 * this screen.
 */
package app.ui.listener2;

import android.content.Context;

import app.bus.ActionDispatcher;
import app.builder.ImagePickerDialogBuilder;
import app.data2.MixedCallbackHolder;
import app.dialog.ResultListener;
import app.media.MediaItem;
import app.selector.SelectorCallback;
import app.viewmodel.UserActionCallback;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.UserInfoActivity;

import java.util.ArrayList;

public final class UserInfoCallback implements SelectorCallback, ResultListener {

    public final UserInfoActivity activity;

    public UserInfoCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemPicked(int position, String value) {
        // 男为1，其余为2
        String gender;
        // Only the exact male label gives "1"; any other value, the female label or an unexpected
        // one alike, gives "2".
        if (value.equals(activity.getString(R.string.male))) {
            gender = String.valueOf(1);
        } else {
            gender = String.valueOf(2);
        }
        // The request carries the code, while the picked label goes to the ActionDispatcher with
        // kind 21.
        activity.viewModel.api.modifyGender(gender)
                .enqueue(new UserActionCallback(new ActionDispatcher(activity, value, 21), gender, 2));
    }

    @Override
    public void showImagePicker(Context context, ArrayList data, MediaItem extra) {
        ImagePickerDialogBuilder builder = new ImagePickerDialogBuilder(context);
        builder.load(data);
        builder.threshold = 100;
        builder.callback = new MixedCallbackHolder(activity, extra, 21);
        builder.start();
    }

}
