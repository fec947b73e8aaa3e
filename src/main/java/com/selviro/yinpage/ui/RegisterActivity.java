/*
 * Drives a sign-up form that shows either a phone or an email account field, depending on the
 * language. onResume picks the mode, shows the matching field, clears the hidden one and refreshes
 * the register button. One text watcher shared by the account, code and password fields, along
 * with the click and check listeners, lets other handlers act on this activity.
 * updateRegisterButton enables registering only when the current account field, the code and the
 * password are all non-empty. setupWebView builds the agreement sentence with styled link spans,
 * and showResultDialog reuses one ConfirmDialog to report outcomes.
 */
package com.selviro.yinpage.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.l2_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.AppController;
import callback.ActivityCallback;
import app.ui.listeners.LinkSpan2;
import app.ui.listener2.RegisterClickListener;
import app.viewmodel2.UploadViewModel;

import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.StringUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.base.BaseActivity;

import checkbox.CheckedChangeHandler;

import dialog.ConfirmCallback;
import dialog.ConfirmDialog;

import java.util.Locale;

import databinding.RegisterBinding;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public class RegisterActivity extends BaseActivity<RegisterBinding> {
    public static final int DEFAULT_FLAG = 0;
    /**
     * defaultValue is a second name for DEFAULT_FLAG, so both read 0.
     */
    public static final int defaultValue = DEFAULT_FLAG;
    public UploadViewModel viewModel;

    /**
     * Starts true, so before the first onResume the phone field is treated as the account field;
     * onResume then overwrites it from the current locale.
     */
    public boolean isChinese = true;
    @Override public final void setupListeners() {
        // Each RegisterClickListener is built with this activity and a different index: 0 for the
        // code button, 1 for register and 2 for the agreement icon.
        binding.tvGetVcode.setOnClickListener(new RegisterClickListener(this, 0));
        binding.cbPasswordPreview.setOnCheckedChangeListener(new CheckedChangeHandler(6, this));
        binding.tvRegister.setOnClickListener(new RegisterClickListener(this, 1));

        // One watcher instance is shared by all four inputs, so a change in any of them reaches
        // the same handler.
        l2_2 textWatcher = new l2_2(this, 11);
        binding.etUserIdPhone.addTextChangedListener(textWatcher);
        binding.etUserIdEmail.addTextChangedListener(textWatcher);
        binding.tvVcode.addTextChangedListener(textWatcher);
        binding.tvPassword.addTextChangedListener(textWatcher);

        binding.ivAgreement.setOnClickListener(new RegisterClickListener(this, 2));
    }

    @Override public final void setupWebView() {
        // The agreement icon starts unselected every time this runs.
        binding.ivAgreement.setSelected(false);
        String privacyPolicy = getString(R.string.privacy_policy);
        String userAgreement = getString(R.string.user_agreement);
        // Every start below comes from indexOf on this sentence, so in each locale login_agree_tip
        // must contain privacy_policy and user_agreement exactly as written.
        String fullString = getString(R.string.login_agree_tip);
        int privacyPolicyStart = fullString.indexOf(privacyPolicy);
        // The end is exclusive: if the policy text were found at index 10 with length 6, its spans
        // would cover characters 10 through 15.
        int privacyPolicyEnd = privacyPolicyStart + privacyPolicy.length();

        int userAgreementStart = fullString.indexOf(userAgreement);
        int userAgreementEnd = userAgreementStart + userAgreement.length();

        SpannableString spannableString = new SpannableString(fullString);
        // The two link spans are built with different arguments, 0 for the policy range and 1 for
        // the agreement range.
        spannableString.setSpan(new LinkSpan2(0), privacyPolicyStart, privacyPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new LinkSpan2(1), userAgreementStart, userAgreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Color and bold are separate spans over the same ranges, so each link is drawn both in
        // the primary color and in bold.
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.primary_color)), privacyPolicyStart, privacyPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), privacyPolicyStart, privacyPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.primary_color)), userAgreementStart, userAgreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), userAgreementStart, userAgreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        binding.tvAgreement.setText(spannableString);
        // LinkMovementMethod passes touches on the text to any clickable spans in it; without it,
        // taps on the link ranges reach no span.
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the colored background the text view would otherwise draw
        // behind a pressed link.
        binding.tvAgreement.setHighlightColor(Color.TRANSPARENT);

    }


    /**
     * Follows the mode set in onResume. With isChinese true, a phone entry, a password and a code
     * of at least one character each enable the button, and the email field is ignored.
     */
    public final void updateRegisterButton() {
        boolean isEnabled;
        if (isChinese) {
            isEnabled = binding.etUserIdPhone.getText().length() > 0 && binding.tvPassword.getText().length() > 0 && binding.tvVcode.getText().length() > 0;
        } else {
            isEnabled = binding.etUserIdEmail.getText().length() > 0 && binding.tvPassword.getText().length() > 0 && binding.tvVcode.getText().length() > 0;
        }
        // Length is the only check, so a single space counts as filled.
        binding.tvRegister.setEnabled(isEnabled);
    }

    /**
     * Kept across calls so that one dialog instance is reused.
     */
    public ConfirmDialog resultDialog;
    public final void showResultDialog(boolean success, String msg, ConfirmCallback callback) {
        if (resultDialog == null) {
            resultDialog = new ConfirmDialog();
        }
        // If the dialog is already attached to the fragment manager, the call is dropped and its
        // image, message and callback stay as they were.
        if (resultDialog.isAdded()) {
            return;
        }
        resultDialog.imageResId = success ? R.drawable.ic_ok : R.drawable.ic_error;
        resultDialog.forgetPasswordResetBackHome = false;
        resultDialog.resultTips = msg;
        // A null callback leaves in place whatever dismissListener an earlier call set.
        if (callback != null) {
            resultDialog.dismissListener = callback;
        }
        // className, inherited from BaseActivity, is used as the fragment tag.
        resultDialog.show(getSupportFragmentManager(), className);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 多語系判斷
        Locale locale = MultiLanguageUtils.getLanguageSetting();
        // An empty language in the stored setting falls back to the system's preferred locale.
        if (TextUtils.isEmpty(locale.getLanguage())) {
            locale = MultiLanguageUtils.getSysPreferredLocale();
        }
        String language = locale.getLanguage();
        if (!StringUtil.isNullOrEmpty(language)) {
            // Only the language part is compared with that of Locale.CHINESE, so any Chinese
            // region or script variant selects phone mode.
            isChinese = language.equals(Locale.CHINESE.getLanguage());
        } else {
            // No language at all selects email mode.
            isChinese = false;
        }
        if (isChinese) {
            binding.tvWelcome.setText(R.string.phone_number_register);
            binding.clUserIdEmail.setVisibility(View.GONE);
            binding.clUserIdPhone.setVisibility(View.VISIBLE);
            // The hidden field is emptied so that text typed in the other mode does not remain
            // when the mode changes back on a later resume.
            binding.etUserIdEmail.setText("");
        } else {
            binding.tvWelcome.setText(R.string.email_register);
            binding.clUserIdEmail.setVisibility(View.VISIBLE);
            binding.clUserIdPhone.setVisibility(View.GONE);
            binding.etUserIdPhone.setText("");
        }
        // Called last because the mode may have changed, and the mode decides which account field
        // the button depends on.
        updateRegisterButton();
    }
    @Override public final ViewBinding createBinding() {
        // Inflated with a null parent and without attaching, so the root can be handed on as the
        // binding root.
        View root = getLayoutInflater().inflate(R.layout.activity_register, null, false);
        // id is set before each lookup, so when a lookup returns null the exception reports that
        // view's resource name. For example, if cl_vcode is absent, id still holds R.id.cl_vcode
        // when the chain ends.
        int id = R.id.cb_password_preview;
        CheckBox cbPasswordPreview = (CheckBox) ViewFinder.findChildView(root, R.id.cb_password_preview);
        if (cbPasswordPreview != null) {
            id = R.id.cl_password;
            // cl_password, cl_user_id, cl_vcode, iv_password_clear, tv_area_code and
            // tv_password_tip must exist but are not passed to RegisterBinding.
            if ((ConstraintLayout) ViewFinder.findChildView(root, R.id.cl_password) != null) {
                id = R.id.cl_user_id;
                if ((ConstraintLayout) ViewFinder.findChildView(root, R.id.cl_user_id) != null) {
                    id = R.id.cl_user_id_email;
                    ConstraintLayout clUserIdEmail = (ConstraintLayout) ViewFinder.findChildView(root, R.id.cl_user_id_email);
                    if (clUserIdEmail != null) {
                        id = R.id.cl_user_id_phone;
                        ConstraintLayout clUserIdPhone = (ConstraintLayout) ViewFinder.findChildView(root, R.id.cl_user_id_phone);
                        if (clUserIdPhone != null) {
                            id = R.id.cl_vcode;
                            if ((ConstraintLayout) ViewFinder.findChildView(root, R.id.cl_vcode) != null) {
                                id = R.id.et_user_id_email;
                                EditText etUserIdEmail = (EditText) ViewFinder.findChildView(root, R.id.et_user_id_email);
                                if (etUserIdEmail != null) {
                                    id = R.id.et_user_id_phone;
                                    EditText etUserIdPhone = (EditText) ViewFinder.findChildView(root, R.id.et_user_id_phone);
                                    if (etUserIdPhone != null) {
                                        id = R.id.iv_agreement;
                                        ImageView ivAgreement = (ImageView) ViewFinder.findChildView(root, R.id.iv_agreement);
                                        if (ivAgreement != null) {
                                            id = R.id.iv_password_clear;
                                            if ((ImageView) ViewFinder.findChildView(root, R.id.iv_password_clear) != null) {
                                                id = R.id.ll_agreement;
                                                LinearLayout llAgreement = (LinearLayout) ViewFinder.findChildView(root, R.id.ll_agreement);
                                                if (llAgreement != null) {
                                                    id = R.id.tv_agreement;
                                                    TextView tvAgreement = (TextView) ViewFinder.findChildView(root, R.id.tv_agreement);
                                                    if (tvAgreement != null) {
                                                        id = R.id.tv_area_code;
                                                        if ((TextView) ViewFinder.findChildView(root, R.id.tv_area_code) != null) {
                                                            id = R.id.tv_get_vcode;
                                                            TextView tvGetVcode = (TextView) ViewFinder.findChildView(root, R.id.tv_get_vcode);
                                                            if (tvGetVcode != null) {
                                                                id = R.id.tv_password;
                                                                EditText tvPassword = (EditText) ViewFinder.findChildView(root,
                                                                        R.id.tv_password);
                                                                if (tvPassword != null) {
                                                                    id = R.id.tv_password_tip;
                                                                    if ((TextView) ViewFinder.findChildView(root, R.id.tv_password_tip)
                                                                            != null) {
                                                                        id = R.id.tv_register;
                                                                        TextView tvRegister = (TextView) ViewFinder.findChildView(root,
                                                                                R.id.tv_register);
                                                                        if (tvRegister != null) {
                                                                            id = R.id.tv_vcode;
                                                                            EditText tvVcode = (EditText) ViewFinder.findChildView(root,
                                                                                    R.id.tv_vcode);
                                                                            if (tvVcode != null) {
                                                                                id = R.id.tv_welcome;
                                                                                TextView tvWelcome = (TextView) ViewFinder.findChildView(root,
                                                                                        R.id.tv_welcome);
                                                                                if (tvWelcome != null) {
                                                                                    id = R.id.view_line;
                                                                                    View viewLine = ViewFinder.findChildView(root, R.id.view_line);
                                                                                    if (viewLine != null) {
                                                                                        id = R.id.view_line2;
                                                                                        View viewLine2 = ViewFinder.findChildView(root, R.id.view_line2);
                                                                                        if (viewLine2 != null) {
                                                                                            id = R.id.view_line3;
                                                                                            View viewLine3 = ViewFinder.findChildView(root, R.id.view_line3);
                                                                                            if (viewLine3 != null) {
                                                                                                id = R.id.view_user_id_line;
                                                                                                View viewUserIdLine = ViewFinder.findChildView(root,
                                                                                                        R.id.view_user_id_line);
                                                                                                if (viewUserIdLine != null) {
                                                                                                    // Reached only when every lookup above found its
                                                                                                    // view. The root is cast to ConstraintLayout, so the
                                                                                                    // layout's top element must be one.
                                                                                                    return new RegisterBinding((ConstraintLayout) root,
                                                                                                            cbPasswordPreview, clUserIdEmail,
                                                                                                            clUserIdPhone, etUserIdEmail,
                                                                                                            etUserIdPhone, ivAgreement, llAgreement,
                                                                                                            tvAgreement, tvGetVcode, tvPassword,
                                                                                                            tvRegister, tvVcode, tvWelcome, viewLine,
                                                                                                            viewLine2, viewLine3, viewUserIdLine);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String resourceName = root.getResources().getResourceName(id);
        // Any missing required view makes binding creation fail at once with this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // The view model is fetched through AppController with this activity; nothing in this
        // class observes it.
        viewModel = new AppController(this).getViewModel(UploadViewModel.class);
    }


    /**
     * As a field initializer, this is built when the activity object is constructed, before any
     * lifecycle method runs.
     */
    public final ActivityCallback mListener = new ActivityCallback(this, 7);

}
