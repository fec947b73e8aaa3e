/*
 * Receives a WeChat payment result and hands it to each payment screen waiting on one. As with the
 * auth entry, onCreate builds the SDK handle and onNewIntent re-feeds the new intent, so onResp
 * fires for each delivery. For pay responses, each registered listener is unregistered, its
 * timeout is cancelled and its paying flag is cleared. Success then starts polling that order's
 * state. Any other code schedules a follow-up on the main handler 500 ms later.
 */
package com.selviro.ai.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.lifecycle.b0_2;

import app.audio.LifecycleStateProvider;
import app.audio.SettingsProvider;

import com.bumptech.glide.manager.s_2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.listener.AuthPayEventListener;
import app.listener.AuthPayPaymentCallback;
import app.listener.AuthPayRunnable;
import app.listener.DeviceModel;
import listener.TaskHandler;

import app.common.Logger;
import util.Scheduler;

import app.analytics.AnalyticsConfig;

import app.viewmodel.OrderPollTimer;
import app.viewmodel.SessionViewModel;

import java.util.Collection;

import app.session.AppSession;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, SettingsProvider.settings.appId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Left empty, so requests arriving from WeChat get no handling here.
     */
    @Override
    public final void onReq(BaseReq req) {

    }

    @Override
    public final void onResp(BaseResp resp) {
        finish();
        Logger.debug("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
        // 5: pay response
        if (resp.getType() == 5) {
            b0_2 listeners = LifecycleStateProvider.lifecycleState;
            // One event wraps the response for all listeners, and its payload is read back as the
            // BaseResp inside the loop.
            DeviceModel event = new DeviceModel(this, 1, resp);
            for (AuthPayEventListener listener : (Collection<AuthPayEventListener>) listeners.a.values()) {
                String orderId = listener.orderId;
                AuthPayActivity activity = listener.activity;
                BaseResp payResp = (BaseResp) event.payload;
                int errCode = payResp.errCode;
                String message = "onEvent: type = 100, code = " + errCode + ", msg = " + payResp.errStr;
                String tag = activity.tag;
                Logger.info(tag, message);
                // Drops the entry keyed by the activity's tag, so a later response will not reach
                // this listener again.
                LifecycleStateProvider.lifecycleState.a.remove(tag);
                activity.paying = false;
                TaskHandler handler = Scheduler.mainHandler;
                // Removing the pending timeout stops it from firing after a result has already
                // arrived.
                handler.removeCallbacks(activity.timeoutRunnable);
                if (errCode == 0) {
                    SessionViewModel viewModel = activity.viewModel;
                    AuthPayPaymentCallback callback = new AuthPayPaymentCallback(activity, 1);
                    // Without an order id there is nothing to poll, so this listener is skipped
                    // after logging.
                    if (AppSession.isEmpty(orderId)) {
                        Logger.error("AuthPayViewModel", "checkOrderPayState error");
                        continue;
                    }
                    // Any earlier poll timer is cancelled first, so only one poll runs per view
                    // model. The new timer is stored before it starts, so a later result can
                    // cancel it.
                    CountDownTimer timer = viewModel.session;
                    if (timer != null) {
                        timer.cancel();
                    }
                    viewModel.ready = false;
                    (viewModel.session = new OrderPollTimer(viewModel, orderId, callback)).start();
                    continue;
                }
                s_2 dialogManager = AnalyticsConfig.dialogManager;
                // Code -2 and every other nonzero code both call C. They differ only in the
                // selector, 1 or 2, passed to the AuthPayRunnable that runs 500 ms later.
                if (errCode == -2) {
                    dialogManager.C();
                    handler.postDelayed(new AuthPayRunnable(activity, 1), 500L);
                    continue;
                }
                dialogManager.C();
                handler.postDelayed(new AuthPayRunnable(activity, 2), 500L);
            }
        }
    }

}
