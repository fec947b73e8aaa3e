/*
 * Runs the login screen: account and password fields, a password-preview checkbox, an agreement
 * checkbox, register and forgot-password links, a country-code row and a WeChat entry.
 * createViewBinding requires many views but keeps only those the activity touches. setListeners
 * routes the clicks to LoginClickListener kinds 0 to 4 and attaches one shared text watcher to
 * both input fields. initViews builds the colored register link, sets the initial button state and
 * picks the account hint. initData reads the intent flag, obtains the AccountViewModel and
 * registers the app with WeChat in the shared EmojiInstanceHolder.instance holder, and onDestroy
 * removes wechatCallback from that holder's set.
 */
package com.selviro.ai.ui;

import bindings.LoginBinding;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.l2_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.text.s_2;

import app.assistant.dialog.ChatSession;
import app.assistant.dialog.ConfirmDialogFragment;
import app.assistant.dialog.CountryCodeDialog;
import app.audio.AppSettings;
import app.audio.EmojiInstanceHolder;
import app.audio.SettingsProvider;
import app.core.AppController;
import app.listener.LoginActivityHolder;
import app.listener.LoginClickListener;
import app.viewmodel.AccountViewModel;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.customview.AgreementCheckBox;
import com.selviro.yinpage.R;

import checkbox.AgreementCheckListener;

import java.util.Set;

import r2.a_2;

import util.DeviceUtil;
import util.StringUtils;

import views.ViewFinder;

import app.session.AppSession;

public class LoginActivity extends BaseActivity<LoginBinding> {

    /**
     * Defaults to true and is replaced in initData by the "is_auto_jump_ai" extra, which also
     * falls back to true when the extra is absent.
     */
    public boolean isAutoJumpAi = true;
    /**
     * Obtained in initData through a new AppController built for this activity.
     */
    public AccountViewModel loginViewModel;
    public CountryCodeDialog wechatHelper = new CountryCodeDialog();
    /**
     * Created lazily by showAgreementTip and reused afterwards, so its title, message and
     * cancelable flag are overwritten on each call.
     */
    public ConfirmDialogFragment agreementDialog;
    public final ChatSession privacyHelper = new ChatSession();

    /**
     * Set in initViews from DeviceUtil.supportsPhoneLogin and used there to choose between the
     * phone-or-email hint and the email-only hint.
     */
    public boolean isPhoneLoginEnabled;
    public static final int NO_FLAG = 0x00;

    /**
     * One instance per activity; onDestroy removes this same object from the holder's set e, so
     * removal relies on this reference staying unchanged.
     */
    public final LoginActivityHolder wechatCallback = new LoginActivityHolder(this);


    @Override
    public final r2.a_2 createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_login, null, false);
        // id is advanced before each lookup so the exception below names the first view the layout
        // lacks; for example, if tv_login is missing, every earlier check passes and the message
        // carries the tv_login resource name.
        int id = R.id.cb_password_preview;
        CheckBox cbPasswordPreview = (CheckBox) ViewFinder.findChildViewById(view, R.id.cb_password_preview);
        if (cbPasswordPreview != null) {
            id = R.id.cb_user_agree_check;
            AgreementCheckBox cbUserAgreeCheck = (AgreementCheckBox) ViewFinder.findChildViewById(view,
                    R.id.cb_user_agree_check);
            if (cbUserAgreeCheck != null) {
                id = R.id.cl_password;
                // Views that are checked without being stored, such as this password container,
                // must still exist, or the whole screen fails to build.
                if ((ShapeConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_password) != null) {
                    id = R.id.cl_user_id;
                    if ((ShapeConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_user_id) != null) {
                        id = R.id.imageView;
                        if ((ImageView) ViewFinder.findChildViewById(view, R.id.imageView) != null) {
                            id = R.id.ll_id_email;
                            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_id_email) != null) {
                                id = R.id.ll_id_phone;
                                if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_id_phone) != null) {
                                    id = R.id.ll_id_type;
                                    if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_id_type) != null) {
                                        id = R.id.ll_phone_code;
                                        LinearLayout llPhoneCode = (LinearLayout) ViewFinder.findChildViewById(view,
                                                R.id.ll_phone_code);
                                        if (llPhoneCode != null) {
                                            id = R.id.ll_three_login;
                                            if ((LinearLayout) ViewFinder.findChildViewById(view,
                                                    R.id.ll_three_login) != null) {
                                                id = R.id.ll_wechat;
                                                LinearLayout llWechat = (LinearLayout) ViewFinder.findChildViewById(view,
                                                        R.id.ll_wechat);
                                                if (llWechat != null) {
                                                    id = R.id.login_welcome_tip;
                                                    if ((TextView) ViewFinder.findChildViewById(view,
                                                            R.id.login_welcome_tip) != null) {
                                                        id = R.id.tab_id_type_email;
                                                        if ((ShapeView) ViewFinder.findChildViewById(view,
                                                                R.id.tab_id_type_email) != null) {
                                                            id = R.id.tab_id_type_phone;
                                                            if ((ShapeView) ViewFinder.findChildViewById(view,
                                                                    R.id.tab_id_type_phone) != null) {
                                                                id = R.id.tv_forget_password;
                                                                TextView tvForgetPassword = (TextView) ViewFinder
                                                                        .findChildViewById(view, R.id.tv_forget_password);
                                                                if (tvForgetPassword != null) {
                                                                    id = R.id.tv_id_type_email;
                                                                    if ((TextView) ViewFinder.findChildViewById(view,
                                                                            R.id.tv_id_type_email) != null) {
                                                                        id = R.id.tv_id_type_phone;
                                                                        if ((TextView) ViewFinder.findChildViewById(view,
                                                                                R.id.tv_id_type_phone) != null) {
                                                                            id = R.id.tv_login;
                                                                            TextView tvLogin = (TextView) ViewFinder
                                                                                    .findChildViewById(view, R.id.tv_login);
                                                                            if (tvLogin != null) {
                                                                                id = R.id.tv_password;
                                                                                // The tv_password and tv_user_id views are cast to
                                                                                // EditText, so the layout must declare editable
                                                                                // fields for both ids, or a ClassCastException is
                                                                                // thrown.
                                                                                EditText tvPassword = (EditText) ViewFinder
                                                                                        .findChildViewById(view,
                                                                                                R.id.tv_password);
                                                                                if (tvPassword != null) {
                                                                                    id = R.id.tv_phone_code;
                                                                                    TextView tvPhoneCode = (TextView) ViewFinder
                                                                                            .findChildViewById(view,
                                                                                                    R.id.tv_phone_code);
                                                                                    if (tvPhoneCode != null) {
                                                                                        id = R.id.tv_register;
                                                                                        TextView tvRegister = (TextView) ViewFinder
                                                                                                .findChildViewById(view,
                                                                                                        R.id.tv_register);
                                                                                        if (tvRegister != null) {
                                                                                            id = R.id.tv_user_id;
                                                                                            EditText tvUserId = (EditText) ViewFinder
                                                                                                    .findChildViewById(view,
                                                                                                            R.id.tv_user_id);
                                                                                            if (tvUserId != null) {
                                                                                                // Only the root and the ten views the activity uses
                                                                                                // are kept in LoginBinding.
                                                                                                return new LoginBinding(
                                                                                                        (ConstraintLayout) view,
                                                                                                        cbPasswordPreview,
                                                                                                        cbUserAgreeCheck,
                                                                                                        llPhoneCode, llWechat,
                                                                                                        tvForgetPassword,
                                                                                                        tvLogin, tvPassword,
                                                                                                        tvPhoneCode,
                                                                                                        tvRegister,
                                                                                                        tvUserId);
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
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setListeners() {
        // Kinds 0 to 4 of LoginClickListener go to forgot-password, register, login, the
        // country-code row and the WeChat row, in that order.
        binding.tvForgetPassword.setOnClickListener(new LoginClickListener(this, 0));
        binding.tvRegister.setOnClickListener(new LoginClickListener(this, 1));
        binding.tvLogin.setOnClickListener(new LoginClickListener(this, 2));
        binding.llPhoneCode.setOnClickListener(new LoginClickListener(this, 3));
        // The password-preview checkbox uses AgreementCheckListener with kind 1.
        binding.cbPasswordPreview.setOnCheckedChangeListener(new AgreementCheckListener(1, this));
        // One watcher instance, built with kind 6, is attached to both fields, so edits in either
        // field pass through the same object.
        l2_2 watcher = new l2_2(this, 6);
        binding.tvUserId.addTextChangedListener(watcher);
        binding.tvPassword.addTextChangedListener(watcher);
        binding.llWechat.setOnClickListener(new LoginClickListener(this, 4));
    }

    @Override
    public final void initViews() {
        StringUtils.initWindow(getWindow());
        String register = getString(R.string.to_register);
        // The register phrase is appended to the no-account text, and only its characters are
        // colored; with an example no_account of "No account? " (12 characters) and to_register
        // "Register" (8), start is 12 and end is 20.
        String text = getString(R.string.no_account) + register;
        // indexOf finds the first occurrence, so if the no-account text already contained the
        // register phrase, that earlier copy would be the one colored.
        int start = text.indexOf(register);
        int end = start + register.length();

        SpannableString span = new SpannableString(text);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range uncolored.
        span.setSpan(new ForegroundColorSpan(getColor(R.color.ai_primary_color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvRegister.setText(span);

        // Sets the initial enabled state before any watcher fires; with both fields empty, the
        // login button starts disabled.
        updateLoginButton();

        isPhoneLoginEnabled = DeviceUtil.supportsPhoneLogin(this);
        // The code is preset to "+86" while its row is hidden in both cases, so phone login
        // support changes only the hint.
        binding.tvPhoneCode.setText("+86");
        binding.llPhoneCode.setVisibility(View.GONE);
        if (isPhoneLoginEnabled) {
            binding.tvUserId.setHint(getString(R.string.please_input_phone_or_email));
        } else {
            binding.tvUserId.setHint(getString(R.string.please_input_email));
        }
    }

    @Override
    public final void initData() {

        isAutoJumpAi = getIntent().getBooleanExtra("is_auto_jump_ai", true);
        AppController application = new AppController(this);
        loginViewModel = application.getViewModel(AccountViewModel.class);

        s_2 holder = EmojiInstanceHolder.instance;
        AppSettings helper = SettingsProvider.settings;
        // The WeChat app id is read from the settings field accessToken and the universal link
        // from refreshToken.
        String appId = helper.accessToken;
        String universalLink = helper.refreshToken;
        // Registers the app with WeChat when an app id is configured
        synchronized (holder) {
            if (AppSession.isEmpty(appId)) return;
            holder.c = appId;
            holder.d = universalLink;
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, appId);
            holder.b = iwxapi;
            iwxapi.registerApp(appId);
            // a becomes true only after registerApp has returned, so an exception thrown by
            // createWXAPI or registerApp leaves a as it was.
            holder.a = true;
        }
    }

    public final void updateLoginButton() {
        // Any character counts, so a single space in each field already enables the button.
        binding.tvLogin.setEnabled(binding.tvUserId.getText().length() > 0 &&
                binding.tvPassword.getText().length() > 0);
    }

    /**
     * Shows a non-cancelable tip dialog with the given message; nothing happens if the dialog is
     * already added or the activity is not resumed, which keeps the same fragment from being added
     * twice.
     */
    public final void showAgreementTip(String message, boolean isLogin) {
        if (agreementDialog == null) {
            agreementDialog = new ConfirmDialogFragment();
        }
        if (agreementDialog.isAdded() || !resumed) return;
        agreementDialog.title = getString(R.string.tip);
        agreementDialog.cancelable = false;
        agreementDialog.message = message;
        agreementDialog.showDialog(getSupportFragmentManager(), tag);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The holder's set field e is cast to a raw Set so that this activity's callback can be
        // removed from it.
        s_2 holder = EmojiInstanceHolder.instance;
        if (wechatCallback != null) {
            ((Set) holder.e).remove(wechatCallback);
        }
    }
}
