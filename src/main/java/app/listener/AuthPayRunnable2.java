/*
 * Finishes a payment attempt after AuthPayPaymentCallback schedules it. Both kinds first call
 * activity.endPayment. Kind 0 then shows payment-failed. Any other kind may send a success event
 * to MobclickAgent, then shows auth-success with a CallbackDispatcher of kind 11 built on the
 * originating callback.
 */
package app.listener;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.yinpage.R;
import app.analytics.AnalyticsConfig;
import app.callbacks.CallbackDispatcher;

import java.util.HashMap;

public final class AuthPayRunnable2 implements Runnable {
    public final int mode;
    public final AuthPayPaymentCallback callback;

    public AuthPayRunnable2(AuthPayPaymentCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                AuthPayActivity activity = callback.activity;
                // endPayment runs before any message, so the payment state is closed whichever way
                // the attempt ended.
                activity.endPayment();
                activity.showMessage(activity.getString(R.string.payment_failed), null);
                break;
            }
            default: {
                AuthPayActivity activity = callback.activity;
                activity.endPayment();
                // 支付成功统计
                com.bumptech.glide.manager.s_2 tracker = AnalyticsConfig.tracker;
                // Only the analytics event (count 1) depends on this check; the success message
                // below is shown either way.
                if (tracker.b) {
                    HashMap<String, Object> pairs = new HashMap<>();
                    pairs.put("count", 1);
                    MobclickAgent.onEventObject((Context) tracker.d,
                            "device_activation_payment_success", pairs);
                }
                activity.showMessage(activity.getString(R.string.auth_success), new CallbackDispatcher(11, callback));
                break;
            }
        }
    }
}
