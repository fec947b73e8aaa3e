/*
 * Dispatches each click by the kind fixed at construction, so one listener class serves every row
 * of the screen. The avatar and nickname rows reuse dialog objects owned by the activity and fill
 * them in before each show. The log-out and delete rows only ask for confirmation, and the
 * callback given with the tip does the work. The phone, email and password rows start their own
 * editing screens.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.selviro.ai.ui.EditEmailActivity;
import com.selviro.ai.ui.EditPasswordActivity;
import com.selviro.ai.ui.EditPhoneActivity;
import com.selviro.ai.ui.UserInfoActivity;
import com.selviro.yinpage.R;

import ab.UserInfoBinding;
import app.assistant.dialog.ChoosePhotoDialog;
import app.assistant.dialog.RecordNameDialogFragment;

/**
 * Clicks of the AI module's user-info screen, by kind: 0 back, 1 avatar, 2 nickname, 3 log out,
 * 4 delete the account, 5 phone, 6 email, 7 password.
 */
public final class UserInfoClickListener implements View.OnClickListener {
    public final UserInfoActivity activity;
    public final int kind;

    public UserInfoClickListener(UserInfoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Any kind not matched below, not only 7, falls to the password screen.
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1: {
                // Camera or album; the chosen picture goes on to the avatar upload (UserInfoCallback 1).
                ChoosePhotoDialog dialog = activity.choosePhotoDialog;
                // The activity keeps one dialog instance, and showing a fragment that is already
                // added throws, so a quick second tap is ignored here.
                if (!dialog.isAdded()) {
                    // Set again on every show, so a fresh callback replaces whatever the last
                    // showing left behind.
                    dialog.photoPresenter = new UserInfoCallback(activity, 1);
                    dialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
                return;
            }
            case 2: {
                RecordNameDialogFragment dialog = activity.helper;
                if (!dialog.isAdded()) {
                    dialog.title = activity.getString(R.string.nickname);
                    dialog.hint = activity.getString(R.string.please_input_nickname);
                    // Prefilled from the nickname text currently on screen, not from stored
                    // account data.
                    dialog.text = String.valueOf(((UserInfoBinding) activity.binding).tvNickname.getText());
                    UserInfoEditCallback editCallback = new UserInfoEditCallback(activity, 0);
                    // The method reference is bound to this editCallback instance, so saveNickname
                    // runs on it whenever the dialog invokes its callback.
                    dialog.callback = editCallback::saveNickname;
                    dialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
                return;
            }
            case 3:
                // Confirming logs out and opens the login screen (UserInfoCallback.onConfirm).
                UserInfoActivity.showTipDialog(activity, activity.getString(R.string.logout_confirm_tip),
                        new UserInfoCallback(activity, 3));
                return;
            case 4:
                // Confirming deletes the account (UserInfoEditCallback.onConfirm).
                UserInfoActivity.showTipDialog(activity, activity.getString(R.string.account_deletion_tip),
                        new UserInfoEditCallback(activity, 2));
                return;
            case 5:
                // Kinds 5 to 7 start the editing screen without extras and leave this screen open
                // beneath it.
                activity.startActivity(new Intent(activity, EditPhoneActivity.class));
                return;
            case 6:
                activity.startActivity(new Intent(activity, EditEmailActivity.class));
                return;
            default:
                activity.startActivity(new Intent(activity, EditPasswordActivity.class));
        }
    }
}
