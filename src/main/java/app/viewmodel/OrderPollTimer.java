/*
 * Polls the order-info endpoint every 3 seconds for 30 seconds, sending each reply through a
 * CallbackDispatcher into a kind 1 PayCallback. When the countdown ends, the payment callback gets
 * onFail unless the SessionViewModel's ready flag has been set.
 */
package app.viewmodel;

import android.os.CountDownTimer;

import app.session.AppSession;
import app.listener.AuthPayPaymentCallback;
import ai.client.OriginalSoundClient;
import app.callbacks.CallbackDispatcher;
import app.common.Logger;

public final class OrderPollTimer extends CountDownTimer {
    public final SessionViewModel viewModel;
    public final String orderId;
    public final SaveCallback callback;

    public OrderPollTimer(SessionViewModel viewModel, String orderId, AuthPayPaymentCallback callback) {
        // 30000 ms in total with a 3000 ms interval gives roughly ten ticks.
        super(30000L, 3000L);
        this.viewModel = viewModel;
        this.orderId = orderId;
        this.callback = callback;
    }

    @Override
    public final void onFinish() {
        if (!this.viewModel.ready) {
            this.callback.onFail();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        CallbackDispatcher dispatcher = new CallbackDispatcher(28, this);
        String orderId = this.orderId;

        boolean empty = AppSession.isEmpty(orderId);
        // An empty order id skips only this tick; the timer keeps running and can still end in
        // onFail.
        if (empty) {
            Logger.error("AuthPayViewModel", "getOrderInfo error");
            return;
        }

        PayCallback cb = new PayCallback(dispatcher, 1);
        OriginalSoundClient.getOriginalSoundService().getOrderInfo(orderId).enqueue(cb);
    }
}
