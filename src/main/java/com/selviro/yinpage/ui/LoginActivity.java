/*
 * Runs the login screen. It inflates the layout and checks that every view it needs is present,
 * turns two phrases of the agreement text into coloured, bold, tappable links, and wires the
 * buttons and text fields to listener objects. Each resume picks phone or email entry from the
 * app's language setting and then recomputes whether login is allowed. The other methods reach the
 * views through the inherited binding. Errors are shown through one lazily created dialog that is
 * reused for every message.
 */
package com.selviro.yinpage.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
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

import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.StringUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.base.BaseActivity;

import d7.CheckChangeListener;

import java.util.Locale;

import nb.LoginBinding;

import androidx.viewbinding.ViewBinding;

import app.ui.listeners.LinkSpan;
import app.ui.listeners.LoginClickListener;

import u.ViewFinder;

import dialog.ConfirmDialog;
import dialog.ScanState;

import app.viewmodel2.UploadViewModel;

import app.core.AppController;

public class LoginActivity extends BaseActivity<LoginBinding> {

    public static final int DEFAULT_INDEX = 0;
    public static final int INITIAL_INDEX = DEFAULT_INDEX;

    public final ScanState loginHelper = new ScanState();
    public UploadViewModel viewModel;

    @Override
    public final ViewBinding createBinding() {
        // The layout is inflated without a parent. Its root is later cast to ConstraintLayout for
        // the binding, so the layout's root must be one.
        View view = getLayoutInflater().inflate(R.layout.activity_login, null, false);
        // id is assigned before each lookup, so after a break it still holds the view that was
        // missing. For example, if tv_login is absent, the exception ends with the resource name
        // of tv_login in the form package:id/tv_login.
        int id;
        // Each required child view is looked up; the first missing one is reported by its resource name
        missingId:
        {
            id = R.id.cb_password_preview;
            CheckBox cbPasswordPreview = (CheckBox) ViewFinder.findChildView(view, id);
            if (cbPasswordPreview == null) {
                break missingId;
            }
            id = R.id.cl_password;
            // cl_password, cl_user_id and tv_welcome are only checked for presence; they are not
            // passed to the binding.
            if ((ConstraintLayout) ViewFinder.findChildView(view, id) == null) {
                break missingId;
            }
            id = R.id.cl_user_id;
            if ((ConstraintLayout) ViewFinder.findChildView(view, id) == null) {
                break missingId;
            }
            id = R.id.cl_user_id_email;
            ConstraintLayout clUserIdEmail = (ConstraintLayout) ViewFinder.findChildView(view, id);
            if (clUserIdEmail == null) {
                break missingId;
            }
            id = R.id.cl_user_id_phone;
            ConstraintLayout clUserIdPhone = (ConstraintLayout) ViewFinder.findChildView(view, id);
            if (clUserIdPhone == null) {
                break missingId;
            }
            id = R.id.et_user_id_email;
            EditText etUserIdEmail = (EditText) ViewFinder.findChildView(view, id);
            if (etUserIdEmail == null) {
                break missingId;
            }
            id = R.id.et_user_id_phone;
            EditText etUserIdPhone = (EditText) ViewFinder.findChildView(view, id);
            if (etUserIdPhone == null) {
                break missingId;
            }
            id = R.id.iv_agreement;
            ImageView ivAgreement = (ImageView) ViewFinder.findChildView(view, id);
            if (ivAgreement == null) {
                break missingId;
            }
            id = R.id.iv_password_clear;
            ImageView ivPasswordClear = (ImageView) ViewFinder.findChildView(view, id);
            if (ivPasswordClear == null) {
                break missingId;
            }
            id = R.id.ll_agreement;
            LinearLayout llAgreement = (LinearLayout) ViewFinder.findChildView(view, id);
            if (llAgreement == null) {
                break missingId;
            }
            id = R.id.tv_agreement;
            TextView tvAgreement = (TextView) ViewFinder.findChildView(view, id);
            if (tvAgreement == null) {
                break missingId;
            }
            id = R.id.tv_area_code;
            TextView tvAreaCode = (TextView) ViewFinder.findChildView(view, id);
            if (tvAreaCode == null) {
                break missingId;
            }
            id = R.id.tv_forget_password;
            TextView tvForgetPassword = (TextView) ViewFinder.findChildView(view, id);
            if (tvForgetPassword == null) {
                break missingId;
            }
            id = R.id.tv_login;
            TextView tvLogin = (TextView) ViewFinder.findChildView(view, id);
            if (tvLogin == null) {
                break missingId;
            }
            id = R.id.tv_password;
            EditText tvPassword = (EditText) ViewFinder.findChildView(view, id);
            if (tvPassword == null) {
                break missingId;
            }
            id = R.id.tv_register;
            TextView tvRegister = (TextView) ViewFinder.findChildView(view, id);
            if (tvRegister == null) {
                break missingId;
            }
            id = R.id.tv_visitor_login;
            TextView tvVisitorLogin = (TextView) ViewFinder.findChildView(view, id);
            if (tvVisitorLogin == null) {
                break missingId;
            }
            id = R.id.tv_welcome;
            if ((TextView) ViewFinder.findChildView(view, id) == null) {
                break missingId;
            }
            id = R.id.view_line;
            View viewLine = ViewFinder.findChildView(view, id);
            if (viewLine == null) {
                break missingId;
            }
            id = R.id.view_line2;
            View viewLine2 = ViewFinder.findChildView(view, id);
            if (viewLine2 == null) {
                break missingId;
            }
            id = R.id.view_user_id_line;
            View viewUserIdLine = ViewFinder.findChildView(view, id);
            if (viewUserIdLine == null) {
                break missingId;
            }
            // The argument order must match the LoginBinding constructor. Here the root and all
            // eighteen views after it are known to be non-null.
            return new LoginBinding((ConstraintLayout) view, cbPasswordPreview, clUserIdEmail, clUserIdPhone,
                    etUserIdEmail, etUserIdPhone, ivAgreement, ivPasswordClear, llAgreement, tvAgreement,
                    tvAreaCode, tvForgetPassword, tvLogin, tvPassword, tvRegister, tvVisitorLogin, viewLine,
                    viewLine2, viewUserIdLine);
        }
        // This is reached only through a break. The view is reported by resource name rather than
        // by its numeric id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        AppController appController = new AppController(this);
        viewModel = appController.getViewModel(UploadViewModel.class);

    }


    @Override
    public final void setupWebView() {
        // The agreement icon starts unselected every time this runs; its click listener is
        // attached in setupListeners.
        binding.ivAgreement.setSelected(false);

        String privacyPolicy = getString(R.string.privacy_policy);
        String userAgreement = getString(R.string.user_agreement);
        String agreeTip = getString(R.string.login_agree_tip);

        // Both link phrases must occur inside the tip text, because indexOf returns -1 otherwise
        // and the span range would be invalid. For example, a phrase found at index 10 with length
        // 14 is spanned from 10 to 24, end exclusive.
        int privacyPolicyIndex = agreeTip.indexOf(privacyPolicy);
        int privacyPolicyLastIndex = privacyPolicyIndex + privacyPolicy.length();

        int userAgreementIndex = agreeTip.indexOf(userAgreement);
        int userAgreementLastIndex = userAgreementIndex + userAgreement.length();

        SpannableString spannableString = new SpannableString(agreeTip);

        // LinkSpan 0 covers the privacy-policy phrase and LinkSpan 1 covers the user-agreement
        // phrase. The colour and bold spans below mark the same two ranges.
        spannableString.setSpan(new LinkSpan(0), privacyPolicyIndex, privacyPolicyLastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new LinkSpan(1), userAgreementIndex, userAgreementLastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.primary_color)), privacyPolicyIndex, privacyPolicyLastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), privacyPolicyIndex, privacyPolicyLastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.primary_color)), userAgreementIndex, userAgreementLastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), userAgreementIndex, userAgreementLastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvAgreement.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps on to the clickable spans.
        // The transparent highlight colour removes the background flash on a tapped link.
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvAgreement.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public final void setupListeners() {

        // Every button uses the same click-listener class, built with this activity and an integer
        // of its own.
        binding.tvForgetPassword.setOnClickListener(new LoginClickListener(this, 0));
        binding.tvRegister.setOnClickListener(new LoginClickListener(this, 1));
        binding.ivPasswordClear.setOnClickListener(new LoginClickListener(this, 2));
        // The password-preview checkbox uses a separate checked-change listener class, built with
        // 4 and this activity.
        binding.cbPasswordPreview.setOnCheckedChangeListener(new CheckChangeListener(4, this));
        binding.tvLogin.setOnClickListener(new LoginClickListener(this, 3));


        binding.tvRegister.setOnClickListener(new LoginClickListener(this, 4));

        // One watcher instance is shared by the phone, email and password fields, so an edit in
        // any of them goes through the same object.
        l2_2 phoneTextWatcher = new l2_2(this, 10);
        binding.etUserIdPhone.addTextChangedListener(phoneTextWatcher);
        binding.etUserIdEmail.addTextChangedListener(phoneTextWatcher);
        binding.tvPassword.addTextChangedListener(phoneTextWatcher);


        binding.tvVisitorLogin.setOnClickListener(new LoginClickListener(this, 5));
        binding.ivAgreement.setOnClickListener(new LoginClickListener(this, 6));
    }

    public boolean isChinese = true;

    @Override
    public final void onResume() {
        super.onResume();
        // 初始化显示手机号还是邮箱登录
        Locale languageSetting = MultiLanguageUtils.getLanguageSetting();
        // An empty language code in the app's own setting falls back to the system's preferred
        // locale.
        if (TextUtils.isEmpty(languageSetting.getLanguage())) {
            languageSetting = MultiLanguageUtils.getSysPreferredLocale();
        }
        String language = languageSetting.getLanguage();
        // isChinese becomes true only when the language code equals that of Locale.CHINESE: zh
        // gives true, while en or an empty code gives false. Because it is recomputed on every
        // resume, the field's initial true lasts only until the first resume.
        if (!StringUtil.isNullOrEmpty(language)) {
            isChinese = language.equals(Locale.CHINESE.getLanguage());
        } else {
            isChinese = false;
        }

        // Only one user-id row is visible at a time. The hidden field is emptied so that its old
        // text does not linger when the mode switches.
        if (isChinese) {
            binding.clUserIdEmail.setVisibility(View.GONE);
            binding.clUserIdPhone.setVisibility(View.VISIBLE);
            binding.etUserIdEmail.setText("");
        } else {
            binding.clUserIdEmail.setVisibility(View.VISIBLE);
            binding.clUserIdPhone.setVisibility(View.GONE);
            binding.etUserIdPhone.setText("");
        }
        // This runs last so that the button state matches the row that was just made visible.
        updateLoginButtonState();
    }

    /**
     * 更新登录按钮状态
     */
    public final void updateLoginButtonState() {
        // Only the visible user-id field counts. In phone mode, a filled phone field and password
        // enable login whatever the email field holds; an empty password always disables the
        // button.
        if (isChinese) {
            binding.tvLogin.setEnabled(binding.etUserIdPhone.getText().length() > 0 && binding.tvPassword.getText().length() > 0);
        } else {
            binding.tvLogin.setEnabled(binding.etUserIdEmail.getText().length() > 0 && binding.tvPassword.getText().length() > 0);
        }
    }

    public ConfirmDialog errorDialog;

    /**
     * 显示错误提示框
     */
    public final void showErrorDialog(String errorMsg, boolean isOta) {
        // One dialog instance is created on first use and then reused for every error.
        if (errorDialog == null) {
            errorDialog = new ConfirmDialog();
        }
        // The dialog is shown only if it is not already attached and the activity is resumed.
        // Otherwise the message is dropped, not queued.
        if (!errorDialog.isAdded() && resumed) {
            ConfirmDialog dialog = errorDialog;
            dialog.picResId = R.drawable.ic_error;
            dialog.firm = false;
            dialog.content = errorMsg;
            // className serves as the fragment tag.
            dialog.show(getSupportFragmentManager(), className);
        }
    }
}
