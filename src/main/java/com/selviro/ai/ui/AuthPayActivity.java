/*
 * Shows one device's name and MAC from the launching intent, lists the activation offers, and runs
 * a confirm-then-order flow. The pay button goes through startPayment, which asks for confirmation
 * in the shared tip dialog. confirmPay then shows a non-cancelable progress dialog and requests
 * the order for the device's MAC, bid and pid, with the reply handled by AuthPayPaymentCallback.
 * endPayment undoes everything a payment holds: both flags, the timeout, the lifecycle entry under
 * this tag, any view-model session and the progress dialog. onDestroy always calls it.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.selviro.ai.data.AuthCodeLimit;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.yinpage.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import ai.client.OriginalSoundClient;
import app.assistant.dialog.ChatSession;
import app.assistant.dialog.ConfirmDialogFragment;
import app.assistant.dialog.DialogEventListener;
import app.audio.LifecycleStateProvider;
import app.audio.SettingsProvider;
import app.callbacks.CallbackDispatcher;
import app.listener.AuthPayPaymentCallback;
import app.listener.AuthPayRunnable;
import app.listener.AuthPayTask;
import app.viewmodel.PayCallback;
import app.viewmodel.SessionViewModel;
import dialog.ConfirmListener;

/**
 * Pays the activation of one device with WeChat Pay (device extras device_name, device_mac,
 * device_bid, device_pid). The licence is granted by the server only after the order reads as
 * paid (WXPayEntryActivity polls it); nothing here grants it.
 */
public class AuthPayActivity extends BaseActivity<AuthPayActivity.Binding> {
    public static final int DEFAULT_CODE = 0;

    /** The screen's views (layout ai_activity_auth_pay). */
    public static final class Binding implements ViewBinding {
        public final ConstraintLayout root;
        public final TextView deviceName;
        public final TextView deviceMac;
        public final TextView priceList;
        public final TextView payButton;
        public final TextView agreement;

        public Binding(ConstraintLayout root, TextView deviceName, TextView deviceMac, TextView priceList,
                       TextView payButton, TextView agreement) {
            this.root = root;
            this.deviceName = deviceName;
            this.deviceMac = deviceMac;
            this.priceList = priceList;
            this.payButton = payButton;
            this.agreement = agreement;
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    public SessionViewModel viewModel;
    public IWXAPI wxApi;
    /**
     * One progress dialog instance is reused for every order request; the isAdded checks keep it
     * from being shown twice.
     */
    public final ChatSession chatSession = new ChatSession();
    /**
     * One tip dialog instance is reused for every message, and showMessage overwrites all its
     * fields each time.
     */
    public final ConfirmDialogFragment tipDialog = new ConfirmDialogFragment();
    /** No answer from WeChat within 60 s: the payment counts as failed. */
    public final AuthPayRunnable timeoutRunnable = new AuthPayRunnable(this, 2);
    /**
     * Either flag makes startPayment return early, and endPayment clears both. They are volatile,
     * so a write from another thread is seen on the UI thread.
     */
    public volatile boolean isPaying;
    public volatile boolean paying;
    public long payStartTime;
    public String deviceName;
    public String deviceMac;
    public String deviceBid;
    public String devicePid;

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_auth_pay, null, false);
        return new Binding((ConstraintLayout) view, view.findViewById(R.id.tv_device_name),
                view.findViewById(R.id.tv_device_mac), view.findViewById(R.id.tv_price_list),
                view.findViewById(R.id.tv_pay), view.findViewById(R.id.tv_agreement));
    }

    @Override
    public final void initViews() {
        deviceName = getIntent().getStringExtra("device_name");
        deviceMac = getIntent().getStringExtra("device_mac");
        deviceBid = getIntent().getStringExtra("device_bid");
        devicePid = getIntent().getStringExtra("device_pid");
        // A missing extra shows as empty text, but the field itself stays null and is passed as it
        // is to getPayData.
        binding.deviceName.setText(deviceName == null ? "" : deviceName);
        binding.deviceMac.setText(deviceMac == null ? "" : deviceMac);
    }

    @Override
    public final void initData() {
        // The WeChat API handle is built from the app id in the shared settings, once per
        // activity.
        wxApi = WXAPIFactory.createWXAPI(this, SettingsProvider.settings.appId);
        viewModel = new ViewModelProvider(this).get(SessionViewModel.class);
        // The observer is registered before setValue, so the offers cached in settings reach it as
        // soon as the activity is started.
        viewModel.getStateLiveData().observe(this, new app.listener.CallbackRouter(3, this));
        viewModel.getStateLiveData().setValue(SettingsProvider.settings.authCodeLimitList);
    }

    @Override
    public final void setListeners() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        binding.payButton.setOnClickListener(new AuthPayTask(this, 0));
        binding.agreement.setOnClickListener(new AuthPayTask(this, 1));
    }

    /** Shows the activation offers (the licence limits of the auth codes). */
    public final void updateList(List list) {
        // Each offer goes on its own line, and a null or empty list clears the price text. For
        // example, two offers give two lines joined by one newline, with none at the end.
        StringBuilder text = new StringBuilder();
        if (list != null) {
            for (Object item : list) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(item instanceof AuthCodeLimit ? item.toString() : String.valueOf(item));
            }
        }
        binding.priceList.setText(text.toString());
    }

    /** The pay button: ask before paying (the answer is CallbackDispatcher 12 -> confirmPay). */
    public final void startPayment() {
        // A tap while a payment is in progress is ignored, so repeated taps cannot start a second
        // order.
        if (isPaying || paying) {
            return;
        }
        showMessage(getString(R.string.auth_pay_confirm_tip), new CallbackDispatcher(12, this));
    }

    /** Creates the order of this device; AuthPayPaymentCallback 0 hands it to WeChat Pay. */
    public final void confirmPay() {
        // The dialog is shown only when not already added, because showing an added fragment again
        // throws. It is non-cancelable, so back cannot hide it while the order is pending.
        if (!chatSession.isAdded()) {
            chatSession.setCancelable(false);
            chatSession.show(getSupportFragmentManager(), tag);
        }
        // The request is asynchronous (enqueue). Its result reaches AuthPayPaymentCallback kind 0
        // through PayCallback, not this method.
        OriginalSoundClient.getOriginalSoundService().getPayData(deviceMac, deviceBid, devicePid)
                .enqueue(new PayCallback(new AuthPayPaymentCallback(this, 0), 0));
    }

    /** The payment ended (paid, failed or cancelled): stop waiting for it. */
    public final void endPayment() {
        isPaying = false;
        paying = false;
        // The pending timeout is removed so it cannot fire after the payment has ended.
        app.util.Scheduler.handler.cancel(timeoutRunnable);
        // Drops the entry this screen keeps in the shared lifecycle state under its tag.
        LifecycleStateProvider.lifecycleState.a.remove(tag);
        // session is null when no order request was made, so it is cancelled only when present.
        if (viewModel.session != null) {
            viewModel.session.cancel();
        }
        if (chatSession.isAdded()) {
            chatSession.dismissAllowingStateLoss();
        }
    }

    /** A tip with one answer; its OK is told to listener (onRetryPermission), if any. */
    public final void showMessage(String message, DialogEventListener listener) {
        // Both dialogs close first so that only the new tip is visible. dismissAllowingStateLoss
        // avoids a crash when the state has already been saved.
        if (chatSession.isAdded()) {
            chatSession.dismissAllowingStateLoss();
        }
        if (tipDialog.isAdded()) {
            tipDialog.dismissAllowingStateLoss();
        }
        tipDialog.title = getString(R.string.tip);
        tipDialog.message = message;
        // Without a listener the tip has only OK, and pressing it does nothing.
        tipDialog.showCancel = listener != null;
        // The callback is cleared so that one left from an earlier use of this shared dialog is
        // not fired.
        tipDialog.callback = null;
        tipDialog.listener = new ConfirmListener() {
            @Override
            public void onConfirm() {
                if (listener != null) {
                    listener.onRetryPermission();
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onCloseRequested();
                }
            }
        };
        tipDialog.show(getSupportFragmentManager(), tag);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Leaving the screen in the middle of a payment still cancels the timeout and the session
        // and closes the dialogs.
        endPayment();
    }
}
