package app.listener;

import com.selviro.ai.ui.RetrievePasswordActivity;

/** The AI module's password-reset request (the screen it came from, closed once the password is reset). */
public final class RetrievePasswordCallback {
    public final RetrievePasswordActivity activity;

    public RetrievePasswordCallback(RetrievePasswordActivity activity) {
        this.activity = activity;
    }
}
