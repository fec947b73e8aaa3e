package app.listener;

import android.widget.CompoundButton;
import android.widget.EditText;

import com.selviro.ai.ui.RegisterActivity;

import databinding.RegisterBinding;

/**
 * Show/hide of the register screen's passwords: kind 0 the password field, any other kind the
 * repeated one.
 */
public final class RegisterCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final RegisterActivity activity;
    public final int kind;

    public RegisterCheckChangeListener(RegisterActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only user taps change the field. A programmatic setChecked leaves it as it is.
        if (!buttonView.isPressed()) {
            return;
        }
        RegisterBinding binding = (RegisterBinding) activity.binding;
        EditText editText = kind == 0 ? binding.tvPassword : binding.tvPasswordAgain;
        // 145 shows the text (TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_VISIBLE_PASSWORD), 129 hides it.
        editText.setInputType(isChecked ? 145 : 129);
        // Put the cursor back at the end after changing the input type.
        editText.setSelection(editText.getText().length());
    }
}
