package app.listener;

import android.content.Intent;
import android.view.View;

import androidx.emoji2.text.s_2;

import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.RegisterActivity;
import com.selviro.ai.ui.RetrievePasswordActivity;
import com.selviro.lib.util.SecretUtil;
import com.selviro.yinpage.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Set;

import app.assistant.dialog.CountryCodeDialog;
import app.audio.EmojiInstanceHolder;
import app.network.ApiCall;
import app.session.AppSession;
import bindings.LoginBinding;

/**
 * Clicks of the AI module's login screen, by kind: 0 forgot password, 1 register, 2 log in with
 * the account and password, 3 pick the phone area code, 4 log in with WeChat.
 */
public final class LoginClickListener implements View.OnClickListener {

    private static final String EMAIL_REGEX = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
    private static final String PHONE_REGEX = "^\\d{11}$";
    private static final String PASSWORD_REGEX = "^[^\\s]{6,16}$";

    public final LoginActivity activity;
    public final int kind;

    public LoginClickListener(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.startActivity(new Intent(activity, RetrievePasswordActivity.class));
                return;
            case 1:
                activity.startActivity(new Intent(activity, RegisterActivity.class)
                        .putExtra("is_auto_jump_ai", activity.isAutoJumpAi));
                return;
            case 2:
                login();
                return;
            case 3: {
                CountryCodeDialog dialog = activity.wechatHelper;
                // The picked code goes to the area-code text (ActionCallback kind 7).
                if (!dialog.isAdded()) {
                    dialog.listener = new ActionCallback(7, activity);
                    dialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
                return;
            }
            default:
                loginWithWechat();
        }
    }

    private void login() {
        LoginBinding binding = (LoginBinding) activity.binding;
        String account = String.valueOf(binding.tvUserId.getText()).trim();
        String password = String.valueOf(binding.tvPassword.getText());
        String areaCode = String.valueOf(binding.tvPhoneCode.getText()).replace("+", "");
        // Checks run in order and stop at the first failure: account blank, account format,
        // then password (6 to 16 characters, no white space).
        if (AppSession.isBlank(account)) {
            activity.showAgreementTip(activity.getString(activity.isPhoneLoginEnabled
                    ? R.string.please_input_phone_or_email : R.string.please_input_email), false);
            return;
        }
        boolean email = AppSession.matches(account, EMAIL_REGEX);
        boolean phone = activity.isPhoneLoginEnabled && AppSession.matches(account, PHONE_REGEX);
        if (!email && !phone) {
            activity.showAgreementTip(activity.getString(activity.isPhoneLoginEnabled
                    ? R.string.phone_or_email_format_error : R.string.email_format_error), false);
            return;
        }
        if (!AppSession.matches(password, PASSWORD_REGEX)) {
            activity.showAgreementTip(activity.getString(R.string.password_format_error), false);
            return;
        }
        // No loading dialog here: LoginCallback answers with a tip or closes the screen and never
        // dismisses one.
        // The password goes out as an HMAC-SHA1 digest, never in plain text, keyed as at registration
        // (AccountViewModel.verifyAndRegister).
        String passwordDigest = SecretUtil.genHmacSha1(password, "YOUR_ENCRYPTION_KEY");
        activity.loginViewModel.accountLogin(email ? "" : areaCode, account, passwordDigest,
                ApiCall.asCallback(new LoginCallback(activity, 0)));
    }

    /**
     * Asks WeChat for an authorisation code; WXEntryActivity trades it for a token and the
     * registered listeners (this screen's {@link LoginActivityHolder}) carry on from there.
     */
    private void loginWithWechat() {
        s_2 holder = EmojiInstanceHolder.instance;
        IWXAPI api = (IWXAPI) holder.b;
        if (!holder.a || api == null || !api.isWXAppInstalled()) {
            activity.showAgreementTip(activity.getString(R.string.login_fail), false);
            return;
        }
        ((Set) holder.e).add(activity.wechatCallback);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login_" + System.currentTimeMillis();
        api.sendReq(req);
    }
}
