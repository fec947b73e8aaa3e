/*
 * Screen for changing the account's phone number: the layout is bound into BindPhoneBinding,
 * initData creates the AccountViewModel, and setListeners wires the back, area-code, send-code and
 * submit controls. The area-code picker writes "+code" into the country field, and submit strips
 * the plus again before calling bindPhone. sendCode and submit both check the phone field against
 * the same 11-digit pattern before any request goes out. Both requests run through
 * accountViewModel, so it must be created before either button is used.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.assistant.dialog.CountryCodeDialog;
import app.binding.BindPhoneBinding;
import app.callbacks.CallbackDispatcher;
import app.listener.ApiResponseCallback;
import app.viewmodel.AccountViewModel;
import app.viewmodel.EditUserCallback;

import com.selviro.yinpage.R;

import app.session.AppSession;
import util.DeviceUtil;
import util.StringUtils;
import views.ViewFinder;

/**
 * AI account: change the bound phone number (area code, new number, and the code sent to it).
 * The code must be given and the number must be 11 digits.
 */
public class EditPhoneActivity extends AccountCodeScreen<BindPhoneBinding> {
    public static final int DEFAULT_MODE = 0;

    /**
     * Stays null until initData runs, and both sendCode and submit dereference it.
     */
    public AccountViewModel accountViewModel;

    @Override
    public final ViewBinding createViewBinding() {
        // Inflated without a parent, so the ConstraintLayout returned here is the binding's root
        // view.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_bind_phone, null, false);
        return new BindPhoneBinding((ConstraintLayout) view,
                (TextView) ViewFinder.findChildViewById(view, R.id.country_code_edit),
                (EditText) ViewFinder.findChildViewById(view, R.id.phone_edit),
                (EditText) ViewFinder.findChildViewById(view, R.id.vcode_edit));
    }

    @Override
    public final TextView codeButton() {
        // Looked up by id on each call instead of being cached.
        return findViewById(R.id.get_code_button);
    }

    @Override
    public final void initViews() {
        // Changing the number cannot be skipped.
        findViewById(R.id.tv_skip).setVisibility(View.GONE);
        refreshCodeButton();
    }

    @Override
    public final void initData() {
        // Obtained through ViewModelProvider, so the instance is scoped to this activity and
        // survives configuration changes.
        accountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
    }

    @Override
    public final void setListeners() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        binding.countryCodeEdit.setOnClickListener(v -> pickAreaCode());
        codeButton().setOnClickListener(v -> sendCode());
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void pickAreaCode() {
        // Created on first use and then reused for every later pick.
        if (countryCodeDialog == null) {
            countryCodeDialog = new CountryCodeDialog();
        }
        // The isAdded check stops a fast second tap from adding the same fragment twice; the
        // listener is set again before each show. For example, picking 86 writes "+86".
        if (!countryCodeDialog.isAdded()) {
            countryCodeDialog.listener = phoneCode -> binding.countryCodeEdit.setText("+" + phoneCode);
            countryCodeDialog.show(getSupportFragmentManager(), tag);
        }
    }

    private void sendCode() {
        String phone = String.valueOf(binding.phoneEdit.getText());
        // The whole string must be exactly 11 digits, so an empty field, spaces or a leading "+"
        // fail; "13800138000" passes.
        if (!AppSession.matches(phone, "^\\d{11}$")) {
            showMessage(getString(R.string.phone_format_error), null);
            return;
        }
        // The account is given as an empty string, the literal 3 as text, and the device id run
        // through StringUtils.toHash; the answer goes to ApiResponseCallback with this screen.
        accountViewModel.login("", phone, String.valueOf(3),
                String.valueOf(StringUtils.toHash(DeviceUtil.getDeviceId(this))), new ApiResponseCallback(2, this));
    }

    private void submit() {
        // Every plus sign is removed, so "+86" becomes "86".
        String countryCode = String.valueOf(binding.countryCodeEdit.getText()).replace("+", "");
        String phone = String.valueOf(binding.phoneEdit.getText());
        String vCode = String.valueOf(binding.vcodeEdit.getText());
        // The code is checked first: with both fields wrong, only the missing-code message
        // appears.
        if (AppSession.isEmpty(vCode)) {
            showMessage(getString(R.string.please_input_vcode), null);
        } else if (!AppSession.matches(phone, "^\\d{11}$")) {
            showMessage(getString(R.string.phone_format_error), null);
        } else {
            // The call is queued with enqueue, so the result arrives later in EditUserCallback,
            // which also receives the new phone number.
            accountViewModel.api.bindPhone(countryCode, phone, vCode)
                    .enqueue(new EditUserCallback(new CallbackDispatcher(16, this), phone, 0));
        }
    }
}
