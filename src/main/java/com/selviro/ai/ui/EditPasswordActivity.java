package com.selviro.ai.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.assistant.dialog.ConfirmDialogFragment;
import app.assistant.dialog.CountryCodeDialog;
import app.listener.EditPasswordClickListener;
import app.listener.PasswordVisibilityListener;
import app.viewmodel.AccountViewModel;

import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.yinpage.R;

import databinding.ActivityEditPasswordBinding;
import dialog.ConfirmCallback;
import dialog.ConfirmListener;
import dialog.LoadingDialog;
import util.DeviceUtil;
import views.ViewFinder;

/**
 * AI account: set a new password with a verification code sent to the phone or the email of the
 * account (the checks are in EditPasswordClickListener, the answers in EditPasswordCallback).
 */
public class EditPasswordActivity extends BaseActivity<ActivityEditPasswordBinding> {
    /** Seconds before another code can be asked for. */
    private static final int CODE_INTERVAL_SECONDS = 60;

    public AccountViewModel viewModel;
    public CountryCodeDialog countryCodeDialog;
    /** Whether a phone number may be the account (otherwise only an email). */
    public boolean supportPhone;
    public final ConfirmDialogFragment tipDialog = new ConfirmDialogFragment();
    public final LoadingDialog loadingDialog = new LoadingDialog();
    /** Seconds left before the send button may be used again; 0 when it may. */
    public int secondsLeft;
    public final CountDownTimer countDownTimer = new CountDownTimer(CODE_INTERVAL_SECONDS * 1000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            secondsLeft = (int) (millisUntilFinished / 1000L);
            refreshSendButton();
        }

        @Override
        public void onFinish() {
            secondsLeft = 0;
            binding.btnSendCode.setEnabled(true);
            refreshSendButton();
        }
    };

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_edit_password, null, false);
        TextView btnSendCode = (TextView) ViewFinder.findChildViewById(view, R.id.btn_send_code);
        EditText etAccount = (EditText) ViewFinder.findChildViewById(view, R.id.et_account);
        TextView etAreaCode = (TextView) ViewFinder.findChildViewById(view, R.id.et_area_code);
        EditText etConfirmPassword = (EditText) ViewFinder.findChildViewById(view, R.id.et_confirm_password);
        EditText etNewPassword = (EditText) ViewFinder.findChildViewById(view, R.id.et_new_password);
        EditText etVerifyCode = (EditText) ViewFinder.findChildViewById(view, R.id.et_verify_code);
        // The new-password field is both etNewPassword (read on submit) and etPassword (shown or
        // hidden by its preview box).
        return new ActivityEditPasswordBinding((ConstraintLayout) view, btnSendCode, etAccount, etAreaCode,
                etConfirmPassword, etNewPassword, etNewPassword, etVerifyCode);
    }

    @Override
    public final void initViews() {
        supportPhone = DeviceUtil.supportsPhoneLogin(this);
        binding.etAccount.setHint(supportPhone ? R.string.hint_account_g7 : R.string.please_input_email);
        refreshSendButton();
    }

    @Override
    public final void initData() {
        viewModel = new ViewModelProvider(this).get(AccountViewModel.class);
    }

    @Override
    public final void setListeners() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        binding.etAreaCode.setOnClickListener(new EditPasswordClickListener(this, 0));
        binding.btnSendCode.setOnClickListener(new EditPasswordClickListener(this, 1));
        findViewById(R.id.tv_submit).setOnClickListener(new EditPasswordClickListener(this, 2));
        ((CheckBox) findViewById(R.id.cb_password_preview)).setOnCheckedChangeListener(new PasswordVisibilityListener(this, 0));
        ((CheckBox) findViewById(R.id.cb_password_preview_again)).setOnCheckedChangeListener(new PasswordVisibilityListener(this, 1));
    }

    /** The send button shows the seconds left while the interval runs, else its label. */
    public final void refreshSendButton() {
        if (secondsLeft > 0) {
            binding.btnSendCode.setEnabled(false);
            binding.btnSendCode.setText(getString(R.string.get_code_countdown_g7, secondsLeft));
        } else {
            binding.btnSendCode.setText(R.string.get_code_g7);
        }
    }

    public final void showLoading() {
        if (!loadingDialog.isAdded() && resumed) {
            loadingDialog.show(getSupportFragmentManager(), tag);
        }
    }

    /** Ends any loading and shows the message; callback (may be null) hears the answer. */
    public final void showMessage(String message, ConfirmCallback callback) {
        if (loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
        }
        if (tipDialog.isAdded() || !resumed) {
            return;
        }
        tipDialog.title = getString(R.string.tip);
        tipDialog.message = message;
        tipDialog.showCancel = false;
        tipDialog.listener = callback == null ? null : new ConfirmListener() {
            @Override
            public void onConfirm() {
                callback.onConfirm();
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        };
        tipDialog.showDialog(getSupportFragmentManager(), tag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }
}
