/*
 * Runs a password reset form that uses the phone account field for Chinese locales and the email
 * field otherwise. onResume picks the mode, copies it into isPhoneMode, shows the matching field
 * and clears the other. updateRetrieveButton then enables the submit control only when the active
 * account field, the code and the password are all non-empty. setupListeners binds click listeners
 * for back, clear, get-code and submit, a check handler, and one shared text watcher.
 * showResultDialog reuses one ConfirmDialog for results.
 */
package com.selviro.yinpage.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.l2_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.AppController;
import callback.ActivityCallback;
import app.ui.listeners.RetrievePasswordClickListener;
import app.viewmodel2.UploadViewModel;

import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.StringUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.base.BaseActivity;

import checkbox.CheckedChangeHandler;

import dialog.ConfirmCallback;
import dialog.ConfirmDialog;

import java.util.Locale;

import databinding.RetrievePasswordBinding;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public class RetrievePasswordActivity extends BaseActivity<RetrievePasswordBinding> {
    public static final int DEFAULT_FLAG = 0;
    /**
     * DEFAULT_VALUE is another name for DEFAULT_FLAG, so both are 0.
     */
    public static final int DEFAULT_VALUE = DEFAULT_FLAG;
    public UploadViewModel viewModel;
    /**
     * True until the first onResume, so before then updateRetrieveButton checks the phone field.
     */
    public boolean isChinese = true;
    /** isChinese under the name the app.ui.listener2 listeners read: the phone field is the account. */
    public boolean isPhoneMode = true;
    @Override public final void setupListeners() {
        // RetrievePasswordClickListener is built with this activity and an index from 0 to 3, one
        // per control: back, password clear, get code and submit.
        binding.ivBack.setOnClickListener(new RetrievePasswordClickListener(this, 0));
        binding.ivPasswordClear.setOnClickListener(new RetrievePasswordClickListener(this, 1));
        binding.tvGetVcode.setOnClickListener(new RetrievePasswordClickListener(this, 2));
        binding.cbPasswordPreview.setOnCheckedChangeListener(new CheckedChangeHandler(7, this));
        binding.tvRetrievePassword.setOnClickListener(new RetrievePasswordClickListener(this, 3));

        // The same watcher instance is attached to all four inputs, so an edit in any of them
        // reaches one handler.
        l2_2 textWatcher = new l2_2(this, 12);
        binding.etUserIdPhone.addTextChangedListener(textWatcher);
        binding.etUserIdEmail.addTextChangedListener(textWatcher);
        binding.tvVcode.addTextChangedListener(textWatcher);
        binding.tvPassword.addTextChangedListener(textWatcher);
    }

    /**
     * This screen needs no setup in this hook, so it is left empty.
     */
    @Override public final void setupWebView() {}

    /**
     * Enabled only if the account field for the current mode, the password and the code each have
     * at least one character; in email mode a filled phone field does not count.
     */
    public final void updateRetrieveButton() {
        boolean isEnabled;
        if (isChinese) {
            isEnabled = binding.etUserIdPhone.getText().length() > 0 && binding.tvPassword.getText().length() > 0 && binding.tvVcode.getText().length() > 0;
        } else {
            isEnabled = binding.etUserIdEmail.getText().length() > 0 && binding.tvPassword.getText().length() > 0 && binding.tvVcode.getText().length() > 0;
        }
        binding.tvRetrievePassword.setEnabled(isEnabled);
    }

    public ConfirmDialog resultDialog;
    /**
     * Creates the dialog on first use and keeps it; if the dialog is already added, the call
     * returns without touching it.
     */
    public final void showResultDialog(boolean success, String msg, ConfirmCallback callback) {
        if (resultDialog == null) {
            resultDialog = new ConfirmDialog();
        }
        if (resultDialog.isAdded()) {
            return;
        }
        // success picks the ok or the error drawable.
        resultDialog.imageResId = success ? R.drawable.ic_ok : R.drawable.ic_error;
        resultDialog.forgetPasswordResetBackHome = false;
        resultDialog.resultTips = msg;
        // Passing null keeps the dismissListener from an earlier call.
        if (callback != null) {
            resultDialog.dismissListener = callback;
        }
        // className from BaseActivity is the fragment tag.
        resultDialog.show(getSupportFragmentManager(), className);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 多語系判斷
        Locale locale = MultiLanguageUtils.getLanguageSetting();
        // An empty stored language falls back to the system's preferred locale.
        if (TextUtils.isEmpty(locale.getLanguage())) {
            locale = MultiLanguageUtils.getSysPreferredLocale();
        }
        String language = locale.getLanguage();
        if (!StringUtil.isNullOrEmpty(language)) {
            // Only the language code is compared, so every Chinese region counts as Chinese.
            isChinese = language.equals(Locale.CHINESE.getLanguage());
        } else {
            // A missing language means email mode.
            isChinese = false;
        }
        // Copied after isChinese is settled, so both hold the same value after each resume.
        isPhoneMode = isChinese;
        // Unlike registration, no heading text changes here; only the visibility of the account
        // fields switches.
        if (isChinese) {
            binding.clUserIdEmail.setVisibility(View.GONE);
            binding.clUserIdPhone.setVisibility(View.VISIBLE);
            // The hidden field is emptied so its old text does not remain when the mode changes
            // back.
            binding.etUserIdEmail.setText("");
        } else {
            binding.clUserIdEmail.setVisibility(View.VISIBLE);
            binding.clUserIdPhone.setVisibility(View.GONE);
            binding.etUserIdPhone.setText("");
        }
        // Recomputed last because the mode, and so the field that gates the button, may have
        // changed.
        updateRetrieveButton();
    }

    @Override public final ViewBinding createBinding() {
        // Inflated with a null parent and without attaching, so the root becomes the binding root.
        View root = getLayoutInflater().inflate(R.layout.activity_retrieve_password, null, false);
        // id is updated before every lookup, so on the first null result the exception below names
        // that view. For example, a missing tv_title leaves id at R.id.tv_title.
        int id = R.id.cb_password_preview;
        CheckBox cbPasswordPreview = (CheckBox) ViewFinder.findChildView(root, R.id.cb_password_preview);
        if (cbPasswordPreview != null) {
            id = R.id.cl_password;
            // cl_password, cl_title_bar, cl_user_id, cl_vcode, tv_password_tip and tv_title only
            // need to exist; they are not stored in the binding.
            if ((ConstraintLayout) ViewFinder.findChildView(root, R.id.cl_password) != null) {
                id = R.id.cl_title_bar;
                if ((ConstraintLayout) ViewFinder.findChildView(root, R.id.cl_title_bar) != null) {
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
                                            id = R.id.iv_back;
                                            ImageView ivBack = (ImageView) ViewFinder.findChildView(root, R.id.iv_back);
                                            if (ivBack != null) {
                                                id = R.id.iv_password_clear;
                                                ImageView ivPasswordClear = (ImageView) ViewFinder.findChildView(root, R.id.iv_password_clear);
                                                if (ivPasswordClear != null) {
                                                    id = R.id.tv_area_code;
                                                    // tv_area_code is kept in this binding, unlike in
                                                    // registration, where it is only checked for
                                                    // presence.
                                                    TextView tvAreaCode = (TextView) ViewFinder.findChildView(root, R.id.tv_area_code);
                                                    if (tvAreaCode != null) {
                                                        id = R.id.tv_get_vcode;
                                                        TextView tvGetVcode = (TextView) ViewFinder.findChildView(root, R.id.tv_get_vcode);
                                                        if (tvGetVcode != null) {
                                                            id = R.id.tv_password;
                                                            EditText tvPassword = (EditText) ViewFinder.findChildView(root, R.id.tv_password);
                                                            if (tvPassword != null) {
                                                                id = R.id.tv_password_tip;
                                                                if ((TextView) ViewFinder.findChildView(root, R.id.tv_password_tip)
                                                                        != null) {
                                                                    id = R.id.tv_retrieve_password;
                                                                    TextView tvRetrievePassword = (TextView) ViewFinder.findChildView(root,
                                                                            R.id.tv_retrieve_password);
                                                                    if (tvRetrievePassword != null) {
                                                                        id = R.id.tv_title;
                                                                        if ((TextView) ViewFinder.findChildView(root, R.id.tv_title)
                                                                                != null) {
                                                                            id = R.id.tv_vcode;
                                                                            EditText tvVcode = (EditText) ViewFinder.findChildView(root,
                                                                                    R.id.tv_vcode);
                                                                            if (tvVcode != null) {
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
                                                                                                // Every required view was found. The root is cast to
                                                                                                // ConstraintLayout, so the layout's top element must
                                                                                                // be one.
                                                                                                return new RetrievePasswordBinding((ConstraintLayout) root,
                                                                                                        cbPasswordPreview, clUserIdEmail,
                                                                                                        clUserIdPhone, etUserIdEmail,
                                                                                                        etUserIdPhone, ivBack, ivPasswordClear,
                                                                                                        tvAreaCode, tvGetVcode, tvPassword,
                                                                                                        tvRetrievePassword, tvVcode, viewLine,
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
        // getResourceName turns the numeric id into its full resource name for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // Fetched through AppController with this activity; nothing in this class observes it.
        viewModel = new AppController(this).getViewModel(UploadViewModel.class);
    }


    /**
     * Created when the activity object is constructed, before any lifecycle callback.
     */
    public final ActivityCallback mListener = new ActivityCallback(this, 8);
}
