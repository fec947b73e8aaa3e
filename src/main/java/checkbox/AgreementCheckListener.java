package checkbox;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.selviro.ai.ui.LoginActivity;

/**
 * Tick-box listeners of the AI log-in screen, chosen by kind. Kind 1 is the password preview:
 * ticked shows the password in clear, unticked hides it again; the cursor stays at the end.
 */
public final class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public AgreementCheckListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (kind == 1) {
            EditText password = ((LoginActivity) target).binding.tvPassword;
            password.setTransformationMethod(isChecked
                    ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            password.setSelection(password.getText().length());
        }
    }
}
