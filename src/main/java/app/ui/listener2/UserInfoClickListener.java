/*
 * Dispatches taps on the user info screen by an item index fixed at construction: closing, the
 * avatar, nickname, gender and address, with any other index opening addressPicker. The avatar tap
 * first checks image read permission and either explains it in resultDialog, whose confirm
 * callback runs the same picker setup, or starts the picker at once through AncLoadingBinding with
 * a UserInfoCallback as selector and a UserInfoPickCallback for the outcome. Each dialog the
 * screen owns is filled in just before it is shown and skipped if already added.
 */
package app.ui.listener2;

import android.Manifest;
import android.os.Build;
import android.view.View;

import app.data2.AncLoadingBinding;
import app.data2.MixedCallbackHolder;
import app.picker.PickerConfig;
import app.task.TaskCallback;
import com.selviro.lib.util.PermissionsUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.UserInfoActivity;
import com.selviro.yinpage.ui.dialog.CustomAddressPicker;

public final class UserInfoClickListener implements View.OnClickListener {

    public final int itemIndex;
    public final UserInfoActivity activity; // 持有Activity引用

    public UserInfoClickListener(UserInfoActivity activity, int itemIndex) {
        this.itemIndex = itemIndex;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (itemIndex) {
            case 0:
                // 返回
                activity.finish();
                break;

            case 1:
                // 头像：无读图权限时先弹提示，否则直接选图
                String perm;
                // Android 13 (TIRAMISU) and later read images with READ_MEDIA_IMAGES; earlier
                // versions need READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    perm = Manifest.permission.READ_MEDIA_IMAGES;
                } else {
                    perm = Manifest.permission.READ_EXTERNAL_STORAGE;
                }
                if (!PermissionsUtil.checkPermission(activity, perm)) {
                    String title = activity.getString(R.string.storage_permission_prompt);
                    if (!activity.resultDialog.isAdded()) {
                        // resultDialog is shared, so icon, cancel button, text and listener are
                        // reset before each show; UserInfoDialogCallback's confirm starts the
                        // image picker.
                        activity.resultDialog.iconRes = 0;
                        activity.resultDialog.showCancel = true;
                        activity.resultDialog.title = activity.getString(R.string.tips);
                        activity.resultDialog.message = title;
                        activity.resultDialog.listener = new UserInfoDialogCallback(activity, 0);
                        activity.resultDialog.show(activity.getSupportFragmentManager(), activity.tag);
                    }
                } else {
                    MixedCallbackHolder holder1 = new MixedCallbackHolder(activity);
                    AncLoadingBinding model = new AncLoadingBinding(holder1);
                    // The selector callback is set and enabled on the config before start, so it
                    // is in place when picking begins.
                    PickerConfig config = (PickerConfig) model.config;
                    config.selectorCallback = new UserInfoCallback(activity);
                    config.selectorEnabled = true;
                    model.start(new UserInfoPickCallback(activity));
                }
                break;

            case 2:
                // 昵称
                if (!activity.sexPicker.isAdded()) {
                    activity.sexPicker.title = activity.getString(R.string.nickname);
                    activity.sexPicker.hint = activity.getString(R.string.please_input_nickname);
                    // The edit dialog's answer holds the screen; a_2 kind 14 sends the name and AncLoadingBinding kind 22 reports it.
                    activity.sexPicker.params = new app.graphics.CallbackDispatcher(22, activity);
                    activity.sexPicker.show(activity.getSupportFragmentManager(), activity.tag);
                }
                break;

            case 3:
                // 性别
                if (!activity.nicknameDialog.isAdded() && activity.resumed) {
                    activity.nicknameDialog.setOptions(activity.genderOptions);
                    activity.nicknameDialog.callback = new UserInfoCallback(activity);
                    // Preselects the row whose option equals the gender label now shown; indexOf
                    // gives -1 when the label matches no option.
                    activity.nicknameDialog.defaultPosition = activity.genderOptions.indexOf(activity.binding.tvGender.getText().toString());
                    activity.nicknameDialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
                break;

            case 4:
                // 地址
                CustomAddressPicker nicknameDialog = new CustomAddressPicker(activity);
                nicknameDialog.presenter = new app.ui.listeners.UserInfoDialogListener(activity, 4);
                nicknameDialog.setTitle(R.string.select_address);
                nicknameDialog.show();
                break;

            default:
                if (!activity.addressPicker.isAdded()) {
                    activity.addressPicker.callback = new UserInfoDialogCallback(activity, 2);
                    activity.addressPicker.show(activity.getSupportFragmentManager(), activity.tag);
                }
                break;
        }
    }
}
