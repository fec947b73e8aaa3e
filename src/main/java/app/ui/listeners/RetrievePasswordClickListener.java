/*
 * Handles the buttons of RetrievePasswordActivity, with variant choosing the action: 0 closes the
 * screen, 1 clears the password field, 2 requests a verification code, and any other value submits
 * the reset. isChinese decides whether the account comes from the phone field, checked as eleven
 * digits, or from the email field, checked against an address pattern. Each failed check shows a
 * failure dialog and returns before any request. The reset sends the area code without its plus
 * sign, and RetrievePasswordResultCallback handles the reply.
 */
package app.ui.listeners;

import android.view.View;

import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.SecretUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.RetrievePasswordActivity;

import app.viewmodel2.UploadViewModel;
import databinding.RetrievePasswordBinding;
import app.navigation.ActivityNavigator;
import app.ui.listener2.RetrievePasswordResultCallback;
import app.ui.listener2.RetrievePasswordVerifyCallback;
import app.ui.listener2.RetrievePasswordVerifyCodeCallback;

public final class RetrievePasswordClickListener implements View.OnClickListener {

    public final int variant;

    public final RetrievePasswordActivity activity;

    public RetrievePasswordClickListener(RetrievePasswordActivity retrievePasswordActivity, int variant) {
        this.variant = variant;
        this.activity = retrievePasswordActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int variant = this.variant;
        RetrievePasswordActivity retrievePasswordActivity = this.activity;
        switch (variant) {
            case 0: {
                int defaultValue = RetrievePasswordActivity.DEFAULT_VALUE;
                retrievePasswordActivity.finish();
                return;
            }
            case 1: {
                int defaultValue = RetrievePasswordActivity.DEFAULT_VALUE;
                ((RetrievePasswordBinding) retrievePasswordActivity.binding).tvPassword.setText("");
                return;
            }
            case 2: {
                // In phone mode the code request uses a fixed "86" as the area code, not the
                // tvAreaCode field, and the request type "2".
                if (retrievePasswordActivity.isChinese) {
                    String phone = String.valueOf(((RetrievePasswordBinding) retrievePasswordActivity.binding).etUserIdPhone.getText());
                    String codeType = String.valueOf(2);
                    String language = String.valueOf(ActivityNavigator.getLanguageCode(MultiLanguageUtils.getAppLocale(retrievePasswordActivity)));
                    String countryCode = String.valueOf(86);
                    // Empty and malformed phones get different messages. "" gives the empty tip,
                    // "12345" gives the format error, and "12345678901" goes through.
                    if (StringUtil.isNullOrEmpty(phone)) {
                        retrievePasswordActivity.showResultDialog(false, retrievePasswordActivity.getString(R.string.phone_number_empty_tip), null);
                        return;
                    } else if (StringUtil.isMatch(phone, "^\\d{11}$")) {
                        retrievePasswordActivity.viewModel.sendRequest(countryCode, phone, codeType, language, new RetrievePasswordVerifyCodeCallback(retrievePasswordActivity));
                        return;
                    } else {
                        retrievePasswordActivity.showResultDialog(false, retrievePasswordActivity.getString(R.string.phone_format_error), null);
                        return;
                    }
                }
                // In email mode the same request is sent with the email in the phone's place,
                // still with area code "86". Its reply goes to RetrievePasswordVerifyCallback
                // instead.
                String email = String.valueOf(((RetrievePasswordBinding) retrievePasswordActivity.binding).etUserIdEmail.getText());
                String codeType = String.valueOf(2);
                String language = String.valueOf(ActivityNavigator.getLanguageCode(MultiLanguageUtils.getAppLocale(retrievePasswordActivity)));
                String countryCode = String.valueOf(86);
                if (StringUtil.isNullOrEmpty(email)) {
                    retrievePasswordActivity.showResultDialog(false, retrievePasswordActivity.getString(R.string.email_empty_tip), null);
                    return;
                } else if (StringUtil.isMatch(email, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                    retrievePasswordActivity.viewModel.sendRequest(countryCode, email, codeType, language, new RetrievePasswordVerifyCallback(retrievePasswordActivity));
                    return;
                } else {
                    retrievePasswordActivity.showResultDialog(false, retrievePasswordActivity.getString(R.string.email_format_error), null);
                    return;
                }
            }
            default: {
                int defaultValue = RetrievePasswordActivity.DEFAULT_VALUE;
                // Unlike the code request, the reset reads the area code from tvAreaCode, so it
                // can differ from the "86" sent with the code.
                String countryCode = String.valueOf(((RetrievePasswordBinding) retrievePasswordActivity.binding).tvAreaCode.getText());
                String account = retrievePasswordActivity.isChinese ? String.valueOf(((RetrievePasswordBinding) retrievePasswordActivity.binding).etUserIdPhone.getText()) : String.valueOf(((RetrievePasswordBinding) retrievePasswordActivity.binding).etUserIdEmail.getText());
                String verifyCode = String.valueOf(((RetrievePasswordBinding) retrievePasswordActivity.binding).tvVcode.getText());
                String password = String.valueOf(((RetrievePasswordBinding) retrievePasswordActivity.binding).tvPassword.getText());
                // The account is checked with the same rules as in case 2.
                if (retrievePasswordActivity.isChinese) {
                    if (StringUtil.isNullOrEmpty(account)) {
                        retrievePasswordActivity.showResultDialog(false, retrievePasswordActivity.getString(R.string.phone_number_empty_tip), null);
                        return;
                    } else if (!StringUtil.isMatch(account, "^\\d{11}$")) {
                        retrievePasswordActivity.showResultDialog(false, retrievePasswordActivity.getString(R.string.phone_format_error), null);
                        return;
                    }
                } else if (StringUtil.isNullOrEmpty(account)) {
                    retrievePasswordActivity.showResultDialog(false, retrievePasswordActivity.getString(R.string.email_empty_tip), null);
                    return;
                } else if (!StringUtil.isMatch(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                    retrievePasswordActivity.showResultDialog(false, retrievePasswordActivity.getString(R.string.email_format_error), null);
                    return;
                }
                // The code must be at least four characters: "123" fails and "1234" passes. No
                // upper bound or digit rule is applied.
                if (StringUtil.isNullOrEmpty(verifyCode) || verifyCode.length() < 4) {
                    retrievePasswordActivity.showResultDialog(false, retrievePasswordActivity.getString(R.string.vcode_format_error), null);
                    return;
                }
                // The password must be 6 to 16 characters with no space: "abc12" (5 characters)
                // and "abc 123" fail, and "abc123" passes.
                if (StringUtil.isNullOrEmpty(password) || StringUtil.isContainSpace(password) || password.length() < 6 || password.length() > 16) {
                    retrievePasswordActivity.showResultDialog(false, retrievePasswordActivity.getString(R.string.password_format_error), null);
                    return;
                }
                UploadViewModel uploadViewModel = retrievePasswordActivity.viewModel;
                RetrievePasswordResultCallback resetPasswordCallback = new RetrievePasswordResultCallback(retrievePasswordActivity);
                // "+86" becomes "86"; a code without a plus sign passes unchanged.
                String plainCountryCode = countryCode.replace("+", "");
                // The password is sent as an HMAC-SHA1 hash.
                String passwordHash = SecretUtil.genHmacSha1(password, "HMAC_KEY_PLACEHOLDER");
                uploadViewModel.repository.resetPassword(plainCountryCode, account, verifyCode, passwordHash, passwordHash).enqueue(resetPasswordCallback);
                return;
            }
        }
    }
}
