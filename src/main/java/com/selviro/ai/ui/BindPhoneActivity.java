/*
 * Builds the bind-phone screen on AccountCodeScreen, which expects codeButton to return the
 * send-code button and provides refreshCodeButton, called once when the views are built. Each
 * clickable view gets a BindPhoneClickListener with its own kind from 0 to 4: back, skip, area
 * code, submit and send code. The AccountViewModel is obtained from ViewModelProvider in initData,
 * after the views exist.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.binding.BindPhoneBinding;
import app.listener.BindPhoneClickListener;
import app.viewmodel.AccountViewModel;

import com.selviro.yinpage.R;

import views.ViewFinder;

/**
 * AI account: bind a phone number (area code, number and the code sent to it) after a log-in
 * that has none; it can be skipped. The checks are in BindPhoneClickListener.
 */
public class BindPhoneActivity extends AccountCodeScreen<BindPhoneBinding> {
    public AccountViewModel accountViewModel;

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_bind_phone, null, false);
        // The area code is a TextView that reacts to a tap (kind 2) rather than to typing, while
        // the number and the code are EditTexts.
        return new BindPhoneBinding((ConstraintLayout) view,
                (TextView) ViewFinder.findChildViewById(view, R.id.country_code_edit),
                (EditText) ViewFinder.findChildViewById(view, R.id.phone_edit),
                (EditText) ViewFinder.findChildViewById(view, R.id.vcode_edit));
    }

    @Override
    public final TextView codeButton() {
        // The button is looked up on each call rather than kept in the binding.
        return findViewById(R.id.get_code_button);
    }

    @Override
    public final void initViews() {
        // Puts the send-code button into its current state as soon as the screen is built.
        refreshCodeButton();
    }

    @Override
    public final void initData() {
        accountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
    }

    @Override
    public final void setListeners() {
        findViewById(R.id.iv_back).setOnClickListener(new BindPhoneClickListener(this, 0));
        findViewById(R.id.tv_skip).setOnClickListener(new BindPhoneClickListener(this, 1));
        binding.countryCodeEdit.setOnClickListener(new BindPhoneClickListener(this, 2));
        findViewById(R.id.tv_submit).setOnClickListener(new BindPhoneClickListener(this, 3));
        codeButton().setOnClickListener(new BindPhoneClickListener(this, 4));
    }
}
