package app.listener;

import com.selviro.yinpage.ui.EditPhoneActivity;

import app.ui.listener2.VerifyCodeCountDownTimer;

/**
 * The change-phone screen's send-code countdown (kind 6): started once a code is sent, it keeps
 * the send button locked for 60 s; the countdown itself is VerifyCodeCountDownTimer's (type 0,
 * the change-phone screen).
 */
public final class ActivityTask {
    public final EditPhoneActivity activity;
    public final int kind;
    private final VerifyCodeCountDownTimer timer;

    public ActivityTask(EditPhoneActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
        this.timer = new VerifyCodeCountDownTimer(activity, 0);
    }

    public final void start() {
        timer.start();
    }

    public final void cancel() {
        timer.cancel();
    }
}
