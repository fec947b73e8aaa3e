/*
 * Handles clicks on the user info screen, with the type set at construction choosing the action.
 * Type 0 closes the screen, 1 picks an avatar image, 2 edits the nickname, 3 picks the gender, 4
 * picks an address, and any other value opens a date picker. Except for the address picker, the
 * dialogs are activity fields reused across clicks, so each one is configured just before show and
 * skipped when already added. The image path checks the media read permission first and asks for
 * it through a confirm dialog when it is missing.
 */
package app.ui.listeners;

import android.Manifest;
import android.os.Build;
import android.view.View;

import com.selviro.lib.util.PermissionsUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.UserInfoActivity;
import com.selviro.yinpage.ui.dialog.CustomAddressPicker;

import databinding.UserInfoBinding;
import dialog.ConfirmCallback;
import dialog.ConfirmDialog;
import dialog.DatePickerDialog;
import dialog.InputDialog;
import dialog.ListPickerDialog;
import dialog.OptionSelectListener;

public final class UserInfoClickListener implements View.OnClickListener {
    public final UserInfoActivity activity;
    public final int type;

    public UserInfoClickListener(UserInfoActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                UserInfoActivity activity = this.activity;
                activity.finish();
                break;
            }
            case 1: {
                UserInfoActivity activity = this.activity;
                // From Android 13 (TIRAMISU), image reads need READ_MEDIA_IMAGES instead of
                // READ_EXTERNAL_STORAGE, so the permission checked depends on the SDK level.
                String imagePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                        Manifest.permission.READ_MEDIA_IMAGES :
                        Manifest.permission.READ_EXTERNAL_STORAGE;
                if (!PermissionsUtil.checkPermission(activity, imagePermission)) {
                    String message = activity.getString(R.string.storage_permission_prompt);
                    // Confirming the dialog reaches UserInfoDialogListener.onConfirm, which opens
                    // the image picker.
                    ConfirmCallback dialogListener = new UserInfoDialogListener(activity, 0);
                    if (!activity.confirmDialog.isAdded()) {
                        ConfirmDialog dialog = activity.confirmDialog;
                        // Every field is set here because the shared dialog instance may still
                        // hold settings from an earlier use.
                        dialog.dialogType = 0;
                        dialog.showCancel = true;
                        dialog.title = activity.getString(R.string.tips);
                        dialog.message = message;
                        dialog.callback = dialogListener;
                        dialog.show(activity.getSupportFragmentManager(), activity.className);
                    }
                } else {
                    activity.openImagePicker();
                }
                break;
            }
            case 2: {
                InputDialog dialog = this.activity.avatarPicker;
                if (!dialog.isAdded()) {
                    dialog.title = activity.getString(R.string.nickname);
                    dialog.hint = activity.getString(R.string.please_input_nickname);
                    // The listener is a UserInfoMediaCallback of type 2. Its onCancel shows the
                    // failure dialog only for type 0, so cancelling here shows nothing.
                    dialog.listener = new UserInfoMediaCallback(activity, 2);
                    dialog.show(activity.getSupportFragmentManager(), activity.className);
                }
                break;
            }
            case 3: {
                ListPickerDialog dialog = this.activity.birthdayDialog;
                // Besides the added check, the activity must be resumed before the dialog is
                // shown.
                if (!dialog.isAdded() && this.activity.resumed) {
                    dialog.setItems(this.activity.genderOptions);
                    OptionSelectListener listener = new UserInfoPickerCallback(activity);
                    dialog.listener = listener;
                    String gender = ((UserInfoBinding) activity.binding).tvGender.getText().toString();
                    // indexOf gives -1 when the shown gender text is not among the options, and
                    // that -1 becomes selectedIndex.
                    dialog.selectedIndex = activity.genderOptions.indexOf(gender);
                    dialog.show(activity.getSupportFragmentManager(), activity.className);
                }
                break;
            }
            case 4: {
                UserInfoActivity activity = this.activity;
                // A new address picker is built on each click rather than reused, so it needs no
                // added check.
                CustomAddressPicker picker = new CustomAddressPicker(activity);
                picker.listener = new UserInfoDialogListener(activity, 1);
                picker.setTitle(R.string.select_address);
                picker.show();
                break;
            }
            default: {
                DatePickerDialog dialog = this.activity.imagePicker;
                if (!dialog.isAdded()) {
                    dialog.callback = new UserInfoDialogListener(activity, 2);
                    dialog.show(activity.getSupportFragmentManager(), activity.className);
                }
                break;
            }
        }
    }
}
