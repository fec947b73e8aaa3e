/*
 * Toggles whether a password field on EditPasswordActivity shows its text, driven by a check box.
 * Variant 0 targets the old password field, and any other variant the new one.
 */
package app.ui.listeners;

import android.widget.CompoundButton;
import android.widget.EditText;

import com.selviro.yinpage.ui.EditPasswordActivity;

import nb.EditPasswordBinding;

public final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    public final int variant;

    public final EditPasswordActivity activity;

    public PasswordVisibilityListener(EditPasswordActivity editPasswordActivity, int variant) {
        this.variant = variant;
        this.activity = editPasswordActivity;
    }

    // Input type 145 shows the password as plain text, 129 hides it.
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int variant = this.variant;
        EditPasswordActivity editPasswordActivity = this.activity;
        switch (variant) {
            case 0: {
                int defaultValue = EditPasswordActivity.DEFAULT_VALUE;
                // Only a pressed button counts, so a checked state set from code leaves the input
                // type alone.
                if (compoundButton.isPressed()) {
                    if (isChecked) {
                        ((EditPasswordBinding) editPasswordActivity.binding).tvOldPassword.setInputType(145);
                    } else {
                        ((EditPasswordBinding) editPasswordActivity.binding).tvOldPassword.setInputType(129);
                    }
                    // After the input type changes, the cursor is placed after the last character;
                    // for "abc" the selection becomes 3.
                    EditText editText = ((EditPasswordBinding) editPasswordActivity.binding).tvOldPassword;
                    editText.setSelection(editText.getText().length());
                    return;
                }
                return;
            }
            default: {
                int defaultValue = EditPasswordActivity.DEFAULT_VALUE;
                // Same steps as the old-password branch, applied to tvNewPassword.
                if (compoundButton.isPressed()) {
                    if (isChecked) {
                        ((EditPasswordBinding) editPasswordActivity.binding).tvNewPassword.setInputType(145);
                    } else {
                        ((EditPasswordBinding) editPasswordActivity.binding).tvNewPassword.setInputType(129);
                    }
                    EditText editText = ((EditPasswordBinding) editPasswordActivity.binding).tvNewPassword;
                    editText.setSelection(editText.getText().length());
                    return;
                }
                return;
            }
        }
    }
}
