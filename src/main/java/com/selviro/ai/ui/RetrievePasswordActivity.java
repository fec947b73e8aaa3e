/*
 * Drives a password-reset screen: the user enters an account, requests a verification code, then
 * submits that code with a new password. Both network actions first pass checkAccount, then call
 * the AccountViewModel with the area code read from the area code label, and report their outcomes
 * through showMessage, which reuses one ConfirmDialogFragment. A 60-second CountDownTimer keeps
 * the get-code button disabled after a code is sent and is cancelled in onDestroy. Only a
 * successful reset attaches a close action to its tip, so dismissing that tip is what ends the
 * screen.
 */
package com.selviro.ai.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.yinpage.R;

import app.assistant.dialog.ConfirmDialogFragment;
import app.assistant.dialog.CountryCodeDialog;
import app.callbacks.CallbackDispatcher;
import app.listener.ActionCallback;
import app.listener.RetrievePasswordCallback;
import app.session.AppSession;
import app.viewmodel.AccountViewModel;
import databinding.RetrievePasswordBinding;
import dialog.ConfirmListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import views.ViewFinder;

/**
 * AI account: forgotten password. A code is sent to the account (an email or an 11-digit phone
 * number); with it a new password (6 to 16 characters without spaces) is set, then the screen
 * closes.
 */
public class RetrievePasswordActivity extends BaseActivity<RetrievePasswordBinding> {
    public static final int DEFAULT_CODE = 0;
    private static final String EMAIL_REGEX = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";

    /**
     * Assigned in initData; it stays null until then, and sendCode and submit rely on it.
     */
    public AccountViewModel viewModel;
    public final CountryCodeDialog countryCodeDialog = new CountryCodeDialog();
    public final ConfirmDialogFragment tipDialog = new ConfirmDialogFragment();
    /**
     * Counts 60 seconds in 1-second steps; the button stays disabled for the whole run, so a new
     * code cannot be requested until onFinish.
     */
    public final android.os.CountDownTimer countDownTimer = new android.os.CountDownTimer(60_000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            binding.tvGetVcode.setEnabled(false);
            // Seconds are truncated, so 59,999 ms left shows 59 and 999 ms left shows 0.
            binding.tvGetVcode.setText(getString(R.string.get_code_countdown_g7, (int) (millisUntilFinished / 1000L)));
        }

        @Override
        public void onFinish() {
            binding.tvGetVcode.setEnabled(true);
            binding.tvGetVcode.setText(R.string.get_code_g7);
        }
    };

    @Override
    public final ViewBinding createViewBinding() {
        // Inflated without a parent so the binding's root ConstraintLayout is used as the content
        // view as is; each child below is looked up by id and cast to the type the binding
        // expects.
        View root = getLayoutInflater().inflate(R.layout.activity_retrieve_password, null, false);
        return new RetrievePasswordBinding((ConstraintLayout) root,
                (CheckBox) ViewFinder.findChildViewById(root, R.id.cb_password_preview),
                (ConstraintLayout) ViewFinder.findChildViewById(root, R.id.cl_user_id_email),
                (ConstraintLayout) ViewFinder.findChildViewById(root, R.id.cl_user_id_phone),
                (EditText) ViewFinder.findChildViewById(root, R.id.et_user_id_email),
                (EditText) ViewFinder.findChildViewById(root, R.id.et_user_id_phone),
                (ImageView) ViewFinder.findChildViewById(root, R.id.iv_back),
                (ImageView) ViewFinder.findChildViewById(root, R.id.iv_password_clear),
                (TextView) ViewFinder.findChildViewById(root, R.id.tv_area_code),
                (TextView) ViewFinder.findChildViewById(root, R.id.tv_get_vcode),
                (EditText) ViewFinder.findChildViewById(root, R.id.tv_password),
                (TextView) ViewFinder.findChildViewById(root, R.id.tv_retrieve_password),
                (EditText) ViewFinder.findChildViewById(root, R.id.tv_vcode),
                ViewFinder.findChildViewById(root, R.id.view_line),
                ViewFinder.findChildViewById(root, R.id.view_line2),
                ViewFinder.findChildViewById(root, R.id.view_line3),
                ViewFinder.findChildViewById(root, R.id.view_user_id_line));
    }

    @Override
    public final void initViews() {
        // One account field: an email, or a phone number with its area code.
        binding.clUserIdEmail.setVisibility(View.GONE);
        // The plus sign shown here is stripped by areaCode before it is sent, so "+86" goes out as
        // "86".
        binding.tvAreaCode.setText("+86");
    }

    @Override
    public final void initData() {
        viewModel = new ViewModelProvider(this).get(AccountViewModel.class);
    }

    @Override
    public final void setListeners() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvAreaCode.setOnClickListener(v -> {
            // Skipping when the dialog is already added stops a quick double tap from showing the
            // same fragment instance twice.
            if (!countryCodeDialog.isAdded()) {
                countryCodeDialog.listener = new ActionCallback(8, this);
                countryCodeDialog.show(getSupportFragmentManager(), tag);
            }
        });
        binding.ivPasswordClear.setOnClickListener(v -> binding.tvPassword.setText(""));
        binding.cbPasswordPreview.setOnCheckedChangeListener((button, checked) -> {
            // Checked shows the password as typed; unchecked masks it again.
            binding.tvPassword.setTransformationMethod(checked ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            // Swapping the transformation can move the cursor, so it is put back at the end of the
            // text.
            binding.tvPassword.setSelection(binding.tvPassword.length());
        });
        binding.tvGetVcode.setOnClickListener(v -> sendCode());
        binding.tvRetrievePassword.setOnClickListener(v -> submit());
    }

    private String account() {
        // Only the phone field is read, even when it holds an email, since the email row is
        // hidden; surrounding spaces are trimmed before validation.
        return binding.etUserIdPhone.getText().toString().trim();
    }

    private String areaCode() {
        return binding.tvAreaCode.getText().toString().replace("+", "");
    }

    /**
     * Shows why the account was rejected and returns false; a blank entry gets its own message
     * before the format check, and the format passes if it is either an email or exactly 11
     * digits, so 10 or 12 digits fail.
     */
    private boolean checkAccount(String account) {
        if (AppSession.isBlank(account)) {
            showMessage(getString(R.string.please_input_phone_or_email), null);
            return false;
        }
        if (!AppSession.matches(account, EMAIL_REGEX) && !AppSession.matches(account, "^\\d{11}$")) {
            showMessage(getString(R.string.phone_or_email_format_error), null);
            return false;
        }
        return true;
    }

    private void sendCode() {
        String account = account();
        if (!checkAccount(account)) {
            return;
        }
        // Disabled before the request so repeated taps cannot send several codes; each failure
        // path below enables it again, while success leaves it to the timer.
        binding.tvGetVcode.setEnabled(false);
        // The language of the first configured locale is passed along as a string.
        String language = String.valueOf(app.navigation.ActivityNavigator.getLanguageCode(getResources().getConfiguration().getLocales().get(0)));
        viewModel.sendVerifyCode(areaCode(), account, String.valueOf(2), language, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                CommonResponse body = (CommonResponse) response.body();
                // Success needs a 2xx response, a parsed body and error code 0; a Retrofit non-2xx
                // response has a null body, so it falls to the generic failure text, while a body
                // with a non-zero code shows that code's message.
                if (response.isSuccessful() && body != null && body.getErrorCode() == 0) {
                    countDownTimer.start();
                    showMessage(getString(R.string.get_vcode_success), null);
                } else {
                    binding.tvGetVcode.setEnabled(true);
                    showMessage(body != null ? ResponseCode.getCodeString(RetrievePasswordActivity.this, body.getErrorCode())
                            : getString(R.string.get_vcode_failed), null);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                binding.tvGetVcode.setEnabled(true);
                showMessage(getString(R.string.get_vcode_failed), null);
            }
        });
    }

    private void submit() {
        String account = account();
        String code = binding.tvVcode.getText().toString().trim();
        // The password is not trimmed, so leading or trailing spaces make it fail the
        // no-whitespace rule instead of being silently removed.
        String password = binding.tvPassword.getText().toString();
        if (!checkAccount(account)) {
            return;
        }
        // The code is only required to be non-blank; its length and content are left to the
        // server.
        if (AppSession.isBlank(code)) {
            showMessage(getString(R.string.vcode_format_error), null);
            return;
        }
        // Six to sixteen characters, none of them whitespace: "abc12" is too short and "abc 1234"
        // fails for its space.
        if (!AppSession.matches(password, "^[^\\s]{6,16}$")) {
            showMessage(getString(R.string.password_format_error), null);
            return;
        }
        viewModel.resetPassword(areaCode(), account, code, password, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                CommonResponse body = (CommonResponse) response.body();
                if (response.isSuccessful() && body != null && body.getErrorCode() == 0) {
                    // Closing the success tip closes the screen (CallbackDispatcher 20).
                    CallbackDispatcher close = new CallbackDispatcher(20, new RetrievePasswordCallback(RetrievePasswordActivity.this));
                    showMessage(getString(R.string.modification_successful), close);
                } else {
                    showMessage(body != null ? ResponseCode.getCodeString(RetrievePasswordActivity.this, body.getErrorCode())
                            : getString(R.string.network_error), null);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Transport failures, such as no connection, show the network error text here,
                // whereas sendCode shows its own get-code failure text.
                showMessage(getString(R.string.network_error), null);
            }
        });
    }

    /** A tip with one answer; closing it is told to close (may be null). */
    public final void showMessage(String message, CallbackDispatcher close) {
        // A tip requested while one is already showing, or while the resumed flag is false, is
        // dropped rather than queued.
        if (tipDialog.isAdded() || !resumed) {
            return;
        }
        tipDialog.title = getString(R.string.tip);
        tipDialog.message = message;
        tipDialog.showCancel = false;
        // The dialog instance is reused, so its fields are reset here to keep a previous tip's
        // callback or action from carrying over.
        tipDialog.callback = null;
        // Confirm and cancel both run the close action, so any way of dismissing the success tip
        // closes the screen; with null the tip simply closes.
        tipDialog.listener = close == null ? null : new ConfirmListener() {
            @Override
            public void onConfirm() {
                close.onCloseRequested();
            }

            @Override
            public void onCancel() {
                close.onCloseRequested();
            }
        };
        tipDialog.showDialog(getSupportFragmentManager(), tag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled so no further ticks update the button after the screen is destroyed.
        countDownTimer.cancel();
    }
}
