package app.listener;

import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.yinpage.R;

/**
 * Ends a WeChat payment that did not go through, as the pay response said: kind 1 the user
 * cancelled it, any other kind it failed. The payment is ended before the message is shown.
 */
public final class AuthPayRunnable implements Runnable {
    public final AuthPayActivity activity;
    public final int kind;

    public AuthPayRunnable(AuthPayActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.endPayment();
        activity.showMessage(activity.getString(kind == 1 ? R.string.payment_cancelled : R.string.payment_failed), null);
    }
}
