/*
 * Built the same way as the bind-phone screen, on AccountCodeScreen. The layout provides the
 * new-address and code inputs, and codeButton returns the send-code button, whose state is
 * refreshed when the views are built. Back, submit and send code each get an
 * EditEmailClickListener of kind 0, 1 and 2. The AccountViewModel comes from ViewModelProvider in
 * initData.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import ab.EditEmailBinding;
import app.listener.EditEmailClickListener;
import app.viewmodel.AccountViewModel;

import com.selviro.yinpage.R;

import views.ViewFinder;

/**
 * AI account: change the email, confirmed with a code sent to the new address. The checks are
 * in EditEmailClickListener.
 */
public class EditEmailActivity extends AccountCodeScreen<EditEmailBinding> {
    public static final int REQUEST_CODE = 0;

    public AccountViewModel viewModel;

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_edit_email, null, false);
        // The binding takes the code input before the email input, in the order its constructor
        // declares them.
        return new EditEmailBinding((ConstraintLayout) view,
                (EditText) ViewFinder.findChildViewById(view, R.id.code_input),
                (EditText) ViewFinder.findChildViewById(view, R.id.email_input));
    }

    @Override
    public final TextView codeButton() {
        // The button is looked up on each call rather than kept in the binding.
        return findViewById(R.id.get_code_button);
    }

    @Override
    public final void initViews() {
        refreshCodeButton();
    }

    @Override
    public final void initData() {
        viewModel = new ViewModelProvider(this).get(AccountViewModel.class);
    }

    @Override
    public final void setListeners() {
        findViewById(R.id.iv_back).setOnClickListener(new EditEmailClickListener(this, 0));
        findViewById(R.id.tv_submit).setOnClickListener(new EditEmailClickListener(this, 1));
        codeButton().setOnClickListener(new EditEmailClickListener(this, 2));
    }
}
