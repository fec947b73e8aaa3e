/*
 * Shows or hides the text of the change-password screen's two password fields as their toggles are
 * checked or unchecked. Type 0 drives the old-password field and any other type drives the
 * new-password field.
 */
package app.ui.listener2;

import android.widget.CompoundButton;
import android.widget.EditText;

import com.selviro.yinpage.ui.EditPasswordActivity;
import com.selviro.yinpage.ui.base.BaseActivity;

import nb.EditPasswordBinding;

public final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final EditPasswordActivity activity;

    public PasswordVisibilityListener(EditPasswordActivity editPasswordActivity, int i) {
        this.type = i;
        this.activity = editPasswordActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int type = this.type;
        BaseActivity activity = this.activity;
        switch (type) {
            case 0:
                {
                    int i = EditPasswordActivity.DEFAULT_STATE;
                    // Acts only when the user pressed the toggle, so a checked state set from code
                    // leaves the field as it is.
                    if (compoundButton.isPressed()) {
                        // 145: visible password text, 129: hidden password text
                        if (z) {
                            ((EditPasswordBinding) activity.binding).tvOldPassword.setInputType(145);
                        } else {
                            ((EditPasswordBinding) activity.binding).tvOldPassword.setInputType(129);
                        }
                        // Changing the input type can move the cursor, so it is put back after the
                        // last character. For a 9-character entry the selection becomes 9.
                        EditText passwordEdit = ((EditPasswordBinding) activity.binding).tvOldPassword;
                        passwordEdit.setSelection(passwordEdit.getText().length());
                    }
                    return;
                }
            default:
                {
                    int i = EditPasswordActivity.DEFAULT_STATE;
                    // Same steps as type 0, applied to the new-password field.
                    if (compoundButton.isPressed()) {
                        if (z) {
                            ((EditPasswordBinding) activity.binding).tvNewPassword.setInputType(145);
                        } else {
                            ((EditPasswordBinding) activity.binding).tvNewPassword.setInputType(129);
                        }
                        EditText confirmEdit = ((EditPasswordBinding) activity.binding).tvNewPassword;
                        confirmEdit.setSelection(confirmEdit.getText().length());
                    }
                    return;
                }
        }
    }

}
