/*
 * Switches the password field (mode 0) or the confirm-password field (any other mode) between two
 * input types, following its checkbox, and moves the cursor to the end of the text afterwards.
 */
package app.listener;

import android.widget.CompoundButton;
import android.widget.EditText;

import com.selviro.ai.ui.EditPasswordActivity;
import databinding.ActivityEditPasswordBinding;

public final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final EditPasswordActivity activity;
    public final int mode;
    public PasswordVisibilityListener(EditPasswordActivity editPasswordActivity, int type) {
        this.mode=type;
        this.activity = editPasswordActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (this.mode) {
			case 0:
				// Changes made while the button is not pressed, such as a setChecked call from
				// code, leave the field untouched.
				if (buttonView.isPressed()) {
					if (isChecked) {
						((ActivityEditPasswordBinding)this.activity.binding).etPassword.setInputType(145);
					} else {
						((ActivityEditPasswordBinding)this.activity.binding).etPassword.setInputType(129);
					}
					EditText editText = ((ActivityEditPasswordBinding)this.activity.binding).etPassword;
					// The cursor is placed after the last character once the input type has
					// changed.
					editText.setSelection(editText.getText().length());
				}
				return;
			default:
				if (buttonView.isPressed()) {
					if (isChecked) {
						((ActivityEditPasswordBinding)this.activity.binding).etConfirmPassword.setInputType(145);
					} else {
						((ActivityEditPasswordBinding)this.activity.binding).etConfirmPassword.setInputType(129);
					}
					// Same steps as mode 0, applied to the confirm-password field.
					EditText editText2 = ((ActivityEditPasswordBinding)this.activity.binding).etConfirmPassword;
					editText2.setSelection(editText2.getText().length());
				}
				return;
	
		}
	}
}
