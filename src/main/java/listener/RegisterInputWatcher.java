package listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.selviro.ai.ui.RegisterActivity;

/**
 * Input watchers of the AI register screen, chosen by kind. Kind 4: any edit re-checks whether
 * the register button may be enabled.
 */
public final class RegisterInputWatcher implements TextWatcher {
    public final RegisterActivity activity;
    public final int kind;

    public RegisterInputWatcher(RegisterActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (kind == 4) {
            activity.updateSubmitButtonState();
        }
    }
}
