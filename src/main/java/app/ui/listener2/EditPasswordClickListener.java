/*
 * Handles two buttons of the change-password screen, picked by the type given at construction.
 * Type 0 closes the screen, and any other type checks both password fields, digests them with
 * HMAC-SHA1 and sends them to the change-password API. A failed check shows an error dialog and
 * sends nothing, and the request's outcome goes to an ActionCallbacks wrapped in a
 * CallbackAdapter.
 */
package app.ui.listener2;

import android.view.View;

import com.selviro.lib.util.SecretUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.EditPasswordActivity;

import nb.EditPasswordBinding;
import app.ui.listener.ActionCallbacks;
import app.viewmodel.CallbackAdapter;
import app.viewmodel.ImageUploadViewModel;

public final class EditPasswordClickListener implements View.OnClickListener {
    /**
     * 0 selects the close action, and every other value selects the submit action.
     */
    public final int type;
    public final EditPasswordActivity activity;

    public EditPasswordClickListener(EditPasswordActivity editPasswordActivity, int i) {
        this.type = i;
        this.activity = editPasswordActivity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        EditPasswordActivity activity = this.activity;
        switch (type) {
            case 0:
                {
                    int i = EditPasswordActivity.DEFAULT_STATE;
                    activity.finish();
                    return;
                }
            default:
                {
                    int i = EditPasswordActivity.DEFAULT_STATE;
                    String password = String.valueOf(((EditPasswordBinding) activity.binding).tvOldPassword.getText());
                    String confirmPassword = String.valueOf(((EditPasswordBinding) activity.binding).tvNewPassword.getText());
                    // Both fields must match the same rule: a letter first, then 5 to 15 letters
                    // or digits, so 6 to 16 characters in all. "a12345" passes, while "1abcde" and
                    // "abc12" fail. The two fields are never compared with each other.
                    if (!StringUtil.isMatch(password, "^[a-zA-Z][0-9a-zA-Z]{5,15}$")) {
                        activity.showResultDialog(false, activity.getString(R.string.password_format_error), null);
                    } else if (!StringUtil.isMatch(confirmPassword, "^[a-zA-Z][0-9a-zA-Z]{5,15}$")) {
                        activity.showResultDialog(false, activity.getString(R.string.password_format_error), null);
                    } else {
                        ImageUploadViewModel viewModel = activity.viewModel;
                        ActionCallbacks callbacks = new ActionCallbacks(8, activity);
                        // Passwords are only sent as HMAC-SHA1 digests
                        String passwordHash = SecretUtil.genHmacSha1(password, "HMAC_KEY_PLACEHOLDER");
                        String confirmPasswordHash = SecretUtil.genHmacSha1(confirmPassword, "HMAC_KEY_PLACEHOLDER");
                        // The digest of the old-password field is passed first and that of the
                        // new-password field second.
                        viewModel.api.changePassword(passwordHash, confirmPasswordHash).enqueue(new CallbackAdapter(callbacks, 2));
                    }
                    return;
                }
        }
    }

}
