/*
 * Registration screen with fields for an account id (email or an 11-digit number), a verification
 * code and a password entered twice. setListeners routes clicks and checkbox changes to
 * index-selected listener objects and attaches one shared text watcher to all four inputs.
 * updateSubmitButtonState enables Register only when every field has text, and
 * updateVcodeButtonColor highlights the get-code button only for a well-formed id while that
 * button is enabled. initViews runs both once, so the screen starts with Register disabled.
 * Messages go through a lazily created, non-cancelable tip dialog that is never stacked.
 */
package com.selviro.ai.ui;

import databinding.RegisterBinding;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.l2_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.AppController;
import app.assistant.dialog.ActionCallback;
import app.assistant.dialog.ConfirmDialogFragment;
import app.assistant.dialog.CountryCodeDialog;
import app.listener.RegisterCheckChangeListener;
import app.listener.RegisterClickListener;
import app.viewmodel.AccountViewModel;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeView;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.customview.AgreementCheckBox;
import com.selviro.yinpage.R;

import r2.a_2;

import util.DeviceUtil;
import util.StringUtils;

import views.ViewFinder;

import app.session.AppSession;

public class RegisterActivity extends BaseActivity<RegisterBinding> {
    public static final int STATE_INIT = 0;
    public final l2_2 inputChangeListener = new l2_2(this, 4);
    public CountryCodeDialog progressDialog = new CountryCodeDialog();
    /**
     * Set in initViews from DeviceUtil.isPhoneLoginSupported; it also decides which hint the id
     * field shows.
     */
    public boolean isPhoneMode;
    /**
     * Null until the first showTipDialog call, which creates it once and reuses it afterwards.
     */
    public ConfirmDialogFragment tipDialog;
    public AccountViewModel viewModel;

    /**
     * RegisterClickListener indices 0 to 3 select go-to-login, phone code, request code and
     * register; RegisterCheckChangeListener 0 and 1 serve the two password preview boxes.
     */
    @Override
    public final void setListeners() {
        ((RegisterBinding) this.binding).tvToLogin.setOnClickListener(new RegisterClickListener(this, 0));
        ((RegisterBinding) this.binding).llPhoneCode.setOnClickListener(new RegisterClickListener(this, 1));
        ((RegisterBinding) this.binding).tvGetVcode.setOnClickListener(new RegisterClickListener(this, 2));
        ((RegisterBinding) this.binding).tvRegister.setOnClickListener(new RegisterClickListener(this, 3));
        ((RegisterBinding) this.binding).cbPasswordPreview.setOnCheckedChangeListener(new RegisterCheckChangeListener(this, 0));
        ((RegisterBinding) this.binding).cbPasswordPreviewAgain.setOnCheckedChangeListener(new RegisterCheckChangeListener(this, 1));
        // One watcher instance serves all four inputs, so an edit in any of them triggers the same
        // handler.
        l2_2 textWatcher = new l2_2(this, 8);
        ((RegisterBinding) this.binding).tvUserId.addTextChangedListener(textWatcher);
        ((RegisterBinding) this.binding).tvVcode.addTextChangedListener(textWatcher);
        ((RegisterBinding) this.binding).tvPassword.addTextChangedListener(textWatcher);
        ((RegisterBinding) this.binding).tvPasswordAgain.addTextChangedListener(textWatcher);
    }

    @Override
    public final void initViews() {
        StringUtils.setupWindow(getWindow());
        // The full line is have_account immediately followed by to_login, and only the to_login
        // part is colored.
        String string = getString(R.string.to_login);
        String str = getString(R.string.have_account) + string;

        // indexOf finds the first match, so the span is correct only if have_account does not
        // already contain the to_login text. For example, with 10 and 5 characters the span covers
        // indices 10 to 15.
        int indexOf = str.indexOf(string);
        int length = string.length() + indexOf;

        SpannableString spannableString = new SpannableString(str);
        // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the colored part does
        // not take on the color. Input type 1 below is plain text.
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.ai_primary_color)), indexOf, length, 33);

        ((RegisterBinding) this.binding).tvToLogin.setText(spannableString);
        ((RegisterBinding) this.binding).tvUserId.setHint(R.string.please_input_email);
        ((RegisterBinding) this.binding).tvUserId.setInputType(1);
        // Runs both checks once against the empty fields: Register starts disabled, and the code
        // button starts in the hint color because an empty id matches neither pattern.
        updateSubmitButtonState();
        updateVcodeButtonColor();

        // The email hint set just above is overwritten here, so this check decides the final hint.
        // The phone-code row is hidden in both cases.
        boolean phoneSupported = DeviceUtil.isPhoneLoginSupported(this);
        this.isPhoneMode = phoneSupported;
        ((RegisterBinding) this.binding).tvPhoneCode.setText("+86");
        ((RegisterBinding) this.binding).llPhoneCode.setVisibility(8); // GONE
        if (phoneSupported) {
            ((RegisterBinding) this.binding).tvUserId.setHint(getString(R.string.please_input_phone_or_email));
        } else {
            ((RegisterBinding) this.binding).tvUserId.setHint(getString(R.string.please_input_email));
        }
    }

    /**
     * Re-reads the id text on each call. The button gets the primary color only when the id passes
     * a pattern and the button is also enabled; a disabled button stays in the hint color even
     * with a valid id.
     */
    public final void updateVcodeButtonColor() {
        String obj = ((RegisterBinding) this.binding).tvUserId.getText().toString();
        boolean isValidEmail = AppSession.matches(obj, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$") ||
                AppSession.matches(obj, "^\\d{11}$");
        ((RegisterBinding) this.binding).tvGetVcode.setTextColor(getColor(isValidEmail && ((RegisterBinding) this.binding).tvGetVcode.isEnabled() ?
                R.color.ai_primary_color :
                R.color.ai_hint_text_color));
    }

    /**
     * Checks length only, so a field holding just spaces counts as filled. The agreement checkbox
     * plays no part in this check.
     */
    public final void updateSubmitButtonState() {
        ((RegisterBinding) this.binding).tvRegister.setEnabled(
                ((RegisterBinding) this.binding).tvUserId.getText().length() > 0 &&
                ((RegisterBinding) this.binding).tvPassword.getText().length() > 0 &&
                ((RegisterBinding) this.binding).tvPasswordAgain.getText().length() > 0 &&
                ((RegisterBinding) this.binding).tvVcode.getText().length() > 0);
    }

    /**
     * A call made while the tip is already showing returns early, so its message and callback are
     * dropped. The dialog is marked non-cancelable each time, so the user has to use its buttons.
     */
    public final void showTipDialog(String str, ActionCallback actionCallback) {
        if (this.tipDialog == null) {
            this.tipDialog = new ConfirmDialogFragment();
        }
        ConfirmDialogFragment confirmDialogFragment = this.tipDialog;
        if (confirmDialogFragment.isAdded()) return;
        confirmDialogFragment.title = getString(R.string.tip);
        confirmDialogFragment.cancelable = false;
        confirmDialogFragment.message = str;
        // A null callback keeps whatever callback an earlier call set, so a plain message can end
        // up triggering a previous action.
        if (actionCallback != null) {
            confirmDialogFragment.callback = actionCallback;
        }
        confirmDialogFragment.show(getSupportFragmentManager(), this.tag);
    }

    @Override
    public final void initData() {
        // The view model comes from AppController, scoped to this activity; nothing else is loaded
        // here.
        this.viewModel = (AccountViewModel) new AppController(this).getViewModel(AccountViewModel.class);
    }

    @Override
    public final androidx.viewbinding.ViewBinding createViewBinding() {
        // The same lookup pattern as the other bindings: i always holds the ID being checked. Many
        // views (the shape containers, id-type tabs and labels, password tip, welcome tip) are
        // only checked for presence.
        View inflate = getLayoutInflater().inflate(R.layout.ai_activity_register, null, false);
        int i = R.id.cb_password_preview;
        CheckBox checkBox = (CheckBox) ViewFinder.findView(inflate, R.id.cb_password_preview);
        if (checkBox != null) {
            i = R.id.cb_password_preview_again;
            CheckBox checkBox2 = (CheckBox) ViewFinder.findView(inflate, R.id.cb_password_preview_again);
            if (checkBox2 != null) {
                i = R.id.cb_user_agree_check;
                AgreementCheckBox agreementCheckBox = (AgreementCheckBox) ViewFinder.findView(inflate, R.id.cb_user_agree_check);
                if (agreementCheckBox != null) {
                    i = R.id.cl_password;
                    if (((ShapeConstraintLayout) ViewFinder.findView(inflate, R.id.cl_password)) != null) {
                        i = R.id.cl_password_again;
                        if (((ShapeConstraintLayout) ViewFinder.findView(inflate, R.id.cl_password_again)) != null) {
                            i = R.id.cl_user_id;
                            if (((ShapeConstraintLayout) ViewFinder.findView(inflate, R.id.cl_user_id)) != null) {
                                i = R.id.cl_vcode;
                                if (((ShapeConstraintLayout) ViewFinder.findView(inflate, R.id.cl_vcode)) != null) {
                                    i = R.id.ll_id_email;
                                    if (((LinearLayout) ViewFinder.findView(inflate, R.id.ll_id_email)) != null) {
                                        i = R.id.ll_id_phone;
                                        if (((LinearLayout) ViewFinder.findView(inflate, R.id.ll_id_phone)) != null) {
                                            i = R.id.ll_id_type;
                                            if (((LinearLayout) ViewFinder.findView(inflate, R.id.ll_id_type)) != null) {
                                                i = R.id.ll_phone_code;
                                                LinearLayout linearLayout = (LinearLayout) ViewFinder.findView(inflate, R.id.ll_phone_code);
                                                if (linearLayout != null) {
                                                    i = R.id.tab_id_type_email;
                                                    if (((ShapeView) ViewFinder.findView(inflate, R.id.tab_id_type_email)) != null) {
                                                        i = R.id.tab_id_type_phone;
                                                        if (((ShapeView) ViewFinder.findView(inflate, R.id.tab_id_type_phone)) != null) {
                                                            i = R.id.tv_get_vcode;
                                                            TextView textView = (TextView) ViewFinder.findView(inflate, R.id.tv_get_vcode);
                                                            if (textView != null) {
                                                                i = R.id.tv_id_type_email;
                                                                if (((TextView) ViewFinder.findView(inflate, R.id.tv_id_type_email)) != null) {
                                                                    i = R.id.tv_id_type_phone;
                                                                    if (((TextView) ViewFinder.findView(inflate, R.id.tv_id_type_phone)) != null) {
                                                                        i = R.id.tv_password;
                                                                        EditText editText = (EditText) ViewFinder.findView(inflate, R.id.tv_password);
                                                                        if (editText != null) {
                                                                            i = R.id.tv_password_again;
                                                                            EditText editText2 = (EditText) ViewFinder.findView(inflate, R.id.tv_password_again);
                                                                            if (editText2 != null) {
                                                                                i = R.id.tv_password_tip;
                                                                                if (((TextView) ViewFinder.findView(inflate, R.id.tv_password_tip)) != null) {
                                                                                    i = R.id.tv_phone_code;
                                                                                    TextView textView2 = (TextView) ViewFinder.findView(inflate, R.id.tv_phone_code);
                                                                                    if (textView2 != null) {
                                                                                        i = R.id.tv_register;
                                                                                        TextView textView3 = (TextView) ViewFinder.findView(inflate, R.id.tv_register);
                                                                                        if (textView3 != null) {
                                                                                            i = R.id.tv_register_welcome_tip;
                                                                                            if (((TextView) ViewFinder.findView(inflate, R.id.tv_register_welcome_tip)) != null) {
                                                                                                i = R.id.tv_to_login;
                                                                                                TextView textView4 = (TextView) ViewFinder.findView(inflate, R.id.tv_to_login);
                                                                                                if (textView4 != null) {
                                                                                                    i = R.id.tv_user_id;
                                                                                                    EditText editText3 = (EditText) ViewFinder.findView(inflate, R.id.tv_user_id);
                                                                                                    if (editText3 != null) {
                                                                                                        i = R.id.tv_vcode;
                                                                                                        EditText editText4 = (EditText) ViewFinder.findView(inflate, R.id.tv_vcode);
                                                                                                        if (editText4 != null) {
                                                                                                            // Reached only when every lookup succeeds; the
                                                                                                            // binding receives the root plus the 12 views this
                                                                                                            // screen uses.
                                                                                                            return new RegisterBinding((ConstraintLayout) inflate, checkBox, checkBox2, agreementCheckBox, linearLayout, textView, editText, editText2, textView2, textView3, textView4, editText3, editText4);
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
            }
        }
        // Names the first view that is missing, using the resource name stored in i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
