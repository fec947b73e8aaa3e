/*
 * Handles the results of two save requests for the authorization-payment screen; mode selects
 * which one. Mode 0 receives prepay data. It registers an AuthPayEventListener under the
 * activity's tag and sends a WeChat PayReq built from the PayData fields. If that request is
 * dispatched, it shows a non-cancelable dialog and arms a 60-second timeout. Any other mode
 * handles the order result by scheduling AuthPayRunnable2 after 500 ms: kind 1 from onSaved, kind
 * 0 from onFail. Failures that need the user's attention go through activity.showMessage.
 */
package app.listener;

import com.selviro.ai.data.response.OrderInfo;
import com.selviro.ai.data.response.PayData;
import com.selviro.ai.data.response.PayDataInfo;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.yinpage.R;
import app.analytics.AnalyticsConfig;
import app.assistant.dialog.ChatSession;
import app.audio.LifecycleStateProvider;
import app.session.AppSession;
import app.util.Scheduler;
import app.viewmodel.SaveCallback;

public final class AuthPayPaymentCallback implements SaveCallback {
    /**
     * Picks the branch in both onSaved and onFail: 0 for the prepay-data request, anything else
     * for the order result.
     */
    public final int mode;
    public final AuthPayActivity activity;
    
    public AuthPayPaymentCallback(AuthPayActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onSaved(Object dataObj) {
        switch (mode) {
            case 0:
                PayDataInfo dataInfo = (PayDataInfo) dataObj;
                // Locks on the activity so that this branch's updates to its payment state
                // (listener entry, dialog, timer, isPaying, payStartTime) happen as one unit with
                // respect to other code synchronizing on the same activity.
                synchronized (activity) {
                    String orderId = dataInfo.getOrderId();
                    PayData payData = dataInfo.getPayData();
                    // An empty order id or missing PayData means there is nothing to pay. Only the
                    // payment-failed message is shown, and no listener, dialog or timer is set up.
                    if (AppSession.isEmpty(orderId) || payData == null) {
                        activity.showMessage(activity.getString(R.string.payment_failed), null);
                    } else {
                        // 按页面标签注册订单监听器
                        androidx.lifecycle.b0_2 listeners = LifecycleStateProvider.lifecycleState;
                        // Registered before sendReq, so the listener for this orderId is already
                        // in place when the request leaves the app.
                        listeners.a.put(activity.tag, new AuthPayEventListener(activity, orderId));
                        
                        // 调用微信支付
                        com.tencent.mm.opensdk.modelpay.PayReq request = new com.tencent.mm.opensdk.modelpay.PayReq();
                        request.appId = payData.getAppId();
                        request.partnerId = payData.getPartnerId();
                        request.prepayId = payData.getPrepayId();
                        request.packageValue = payData.getPackageValue();
                        request.nonceStr = payData.getNonceStr();
                        request.timeStamp = payData.getTimeStamp();
                        request.sign = payData.getSign();
                        
                        // sendReq only reports whether the request was dispatched, not whether the
                        // payment went through. The real outcome arrives later, which is why a
                        // timeout is armed below.
                        boolean result = activity.wxApi.sendReq(request);
                        if (result) {
                            // 显示弹窗
                            ChatSession chatSession = activity.chatSession;
                            // The isAdded check keeps a repeated success from adding the dialog
                            // fragment twice. Making it non-cancelable stops the user from
                            // dismissing it while the payment is outstanding.
                            if (!chatSession.isAdded()) {
                                chatSession.setCancelable(false);
                                chatSession.show(activity.getSupportFragmentManager(), activity.tag);
                            }
                            
                            // 启动超时处理计时器
                            MainThreadHandler handler = Scheduler.handler;
                            // Cancel followed by schedule restarts the countdown: 60 * 1000L =
                            // 60,000 ms from now, discarding any timer left over from an earlier
                            // attempt.
                            handler.cancel(activity.timeoutRunnable);
                            handler.schedule(activity.timeoutRunnable, 60 * 1000L);
                            activity.isPaying = true;
                            activity.payStartTime = java.lang.System.currentTimeMillis();
                        } else {
                            // Dispatch failed, so the paying flag is cleared and any pending
                            // timeout is dropped before the error is shown.
                            activity.isPaying = false;
                            // 如果调用支付失败，取消超时处理计时器
                            Scheduler.handler.cancel(activity.timeoutRunnable);
                            activity.showMessage(activity.getString(R.string.payment_failed), null);
                        }
                    }
                }
                break;
            default:
                OrderInfo orderInfo = (OrderInfo) dataObj;
                // The OrderInfo is not inspected. Reaching onSaved counts as success, and kind 1
                // of AuthPayRunnable2 runs 500 ms later.
                Scheduler.handler.schedule(new AuthPayRunnable2(this, 1), 500L);
                break;
        }
    }

    @Override
    public final void onFail() {
        switch (mode) {
            case 0:
                // In mode 0, failure means the prepay data never arrived. Nothing was registered
                // or timed, so only a message is needed.
                activity.showMessage(activity.getString(R.string.payment_info_get_error), null);
                break;
            default:
                AnalyticsConfig.tracker.C();
                // Kind 0 ends the payment and shows payment-failed, using the same 500 ms delay as
                // the success path.
                Scheduler.handler.schedule(new AuthPayRunnable2(this, 0), 500L);
                break;
        }
    }
}
