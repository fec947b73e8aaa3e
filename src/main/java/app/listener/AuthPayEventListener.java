package app.listener;

import com.selviro.ai.ui.AuthPayActivity;

/**
 * A WeChat payment waiting for its outcome: the order it pays and the activation screen that
 * started it. Registered under the screen's tag until WXPayEntryActivity hands it the pay response.
 */
public final class AuthPayEventListener {

    public final AuthPayActivity activity;
    public final String orderId;

    public AuthPayEventListener(AuthPayActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }
}
