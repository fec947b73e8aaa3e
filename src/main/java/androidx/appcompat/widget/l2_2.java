package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher of the account and translation screens: after each edit of a watched field it
 * refreshes the state of the screen's submit controls. The kind says which screen owns it: 0 AI
 * feedback description (also shows how many characters were typed), 1 AI feedback contact, 4 AI
 * register (submit button only), 6 AI login, 7 machine translation, 8 AI register, 10 login,
 * 11 register, 12 retrieve password.
 */
public final class l2_2 implements TextWatcher {
    private final Object owner;

    private final int kind;

    public l2_2(Object owner, int kind) {
        this.owner = owner;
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
        switch (kind) {
            case 0:
                ((com.selviro.ai.ui.FeedbackActivity) owner).binding.tvDescCount.setText(String.valueOf(s.length()));
                com.selviro.ai.ui.FeedbackActivity.updateSubmitState((com.selviro.ai.ui.FeedbackActivity) owner);
                break;
            case 1:
                com.selviro.ai.ui.FeedbackActivity.updateSubmitState((com.selviro.ai.ui.FeedbackActivity) owner);
                break;
            case 4:
                ((com.selviro.ai.ui.RegisterActivity) owner).updateSubmitButtonState();
                break;
            case 6:
                ((com.selviro.ai.ui.LoginActivity) owner).updateLoginButton();
                break;
            case 7:
                // The translate button is active only while there is text to translate.
                ((com.selviro.ai.ui.MachineTranslationActivity) owner).binding.tvTranslation.setSelected(s != null && s.length() > 0);
                break;
            case 8: {
                com.selviro.ai.ui.RegisterActivity activity = (com.selviro.ai.ui.RegisterActivity) owner;
                activity.updateVcodeButtonColor();
                activity.updateSubmitButtonState();
                break;
            }
            case 10:
                ((com.selviro.yinpage.ui.LoginActivity) owner).updateLoginButtonState();
                break;
            case 11:
                ((com.selviro.yinpage.ui.RegisterActivity) owner).updateRegisterButton();
                break;
            default:
                ((com.selviro.yinpage.ui.RetrievePasswordActivity) owner).updateRetrieveButton();
                break;
        }
    }
}
