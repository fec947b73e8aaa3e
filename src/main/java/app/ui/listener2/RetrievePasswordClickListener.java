/*
 * Handles four controls of the password recovery screen, selected by the type given at
 * construction, in either phone or email mode as set by the activity's isPhoneMode. Type 0 closes
 * the screen, 1 clears the new-password field, and 2 checks the account and asks the view model to
 * send a verification code. Any other type checks the account, the code and the new password, then
 * sends the reset request. Each failed check shows an error dialog and stops before any request,
 * and replies go to callback objects built around the activity.
 */
package app.ui.listener2;

import android.view.View;

import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.SecretUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.RetrievePasswordActivity;

import databinding.RetrievePasswordBinding;
import app.viewmodel.ImageUploadViewModel;

public final class RetrievePasswordClickListener implements View.OnClickListener {
    /**
     * 0 closes, 1 clears the password, 2 requests a code, and any other value submits the reset.
     */
    public final int type;
    public final RetrievePasswordActivity activity;

    public RetrievePasswordClickListener(RetrievePasswordActivity retrievePasswordActivity, int i) {
        this.type = i;
        this.activity = retrievePasswordActivity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        RetrievePasswordActivity activity = this.activity;
        switch (type) {
            case 0:
                {
                    int i = RetrievePasswordActivity.DEFAULT_FLAG;
                    activity.finish();
                    return;
                }
            case 1:
                {
                    int i = RetrievePasswordActivity.DEFAULT_FLAG;
                    ((RetrievePasswordBinding) activity.binding).tvPassword.setText("");
                    return;
                }
            case 2:
                // Phone mode reads only the phone field and email mode reads only the email field.
                if (activity.isPhoneMode) {
                    String phone = String.valueOf(((RetrievePasswordBinding) activity.binding).etUserIdPhone.getText());
                    // Both modes send code type "2" and the fixed country code "86", not the area
                    // code field.
                    String codeType = String.valueOf(2);
                    String language = String.valueOf(com.bumptech.glide.c_2.F(MultiLanguageUtils.getAppLocale(activity)));
                    String countryCode = String.valueOf(86);
                    if (StringUtil.isNullOrEmpty(phone)) {
                        activity.showResultDialog(false, activity.getString(R.string.phone_number_empty_tip), null);
                    } else if (!StringUtil.isMatch(phone, "^\\d{11}$")) {
                        activity.showResultDialog(false, activity.getString(R.string.phone_format_error), null);
                    } else {
                        activity.viewModel.submit(countryCode, phone, codeType, language, new RetrievePasswordVerifyCodeCallback(activity));
                    }
                } else {
                    String email = String.valueOf(((RetrievePasswordBinding) activity.binding).etUserIdEmail.getText());
                    String codeType = String.valueOf(2);
                    String language = String.valueOf(com.bumptech.glide.c_2.F(MultiLanguageUtils.getAppLocale(activity)));
                    String countryCode = String.valueOf(86);
                    if (StringUtil.isNullOrEmpty(email)) {
                        activity.showResultDialog(false, activity.getString(R.string.email_empty_tip), null);
                    } else if (!StringUtil.isMatch(email, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                        activity.showResultDialog(false, activity.getString(R.string.email_format_error), null);
                    } else {
                        // The email request reports through a different callback class than the
                        // phone request.
                        activity.viewModel.submit(countryCode, email, codeType, language, new RetrievePasswordVerifyCallback(activity));
                    }
                }
                return;
            default:
                {
                    int i = RetrievePasswordActivity.DEFAULT_FLAG;
                    String countryCode = String.valueOf(((RetrievePasswordBinding) activity.binding).tvAreaCode.getText());
                    // The account comes from the field for the current mode and is checked with
                    // that mode's rules before the code and the password.
                    String account = activity.isPhoneMode ? String.valueOf(((RetrievePasswordBinding) activity.binding).etUserIdPhone.getText())
                            : String.valueOf(((RetrievePasswordBinding) activity.binding).etUserIdEmail.getText());
                    String vcode = String.valueOf(((RetrievePasswordBinding) activity.binding).tvVcode.getText());
                    String password = String.valueOf(((RetrievePasswordBinding) activity.binding).tvPassword.getText());
                    if (activity.isPhoneMode) {
                        if (StringUtil.isNullOrEmpty(account)) {
                            activity.showResultDialog(false, activity.getString(R.string.phone_number_empty_tip), null);
                            return;
                        }
                        if (!StringUtil.isMatch(account, "^\\d{11}$")) {
                            activity.showResultDialog(false, activity.getString(R.string.phone_format_error), null);
                            return;
                        }
                    } else {
                        if (StringUtil.isNullOrEmpty(account)) {
                            activity.showResultDialog(false, activity.getString(R.string.email_empty_tip), null);
                            return;
                        }
                        if (!StringUtil.isMatch(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                            activity.showResultDialog(false, activity.getString(R.string.email_format_error), null);
                            return;
                        }
                    }
                    // The code must have at least 4 characters, so "123" is rejected as a code
                    // format error. The code is checked before the password.
                    if (!StringUtil.isNullOrEmpty(vcode) && vcode.length() >= 4) {
                        // Unlike the change-password screen, any non-space characters are allowed,
                        // 6 to 16 of them. "abc12" (5 characters) and "abc 1234" (a space) fail,
                        // while "123456" passes.
                        if (!StringUtil.isNullOrEmpty(password) && !StringUtil.isContainSpace(password) && password.length() >= 6
                                && password.length() <= 16) {
                            ImageUploadViewModel viewModel = activity.viewModel;
                            RetrievePasswordResultCallback callback = new RetrievePasswordResultCallback(activity);
                            // The plus sign shown in the area code field is removed, so "+86"
                            // becomes "86".
                            String code = countryCode.replace("+", "");
                            // Passwords are only sent as HMAC-SHA1 digests
                            String passwordHash = SecretUtil.genHmacSha1(password, "YOUR_HMAC_SECRET");
                            // The same digest is passed for both password arguments.
                            viewModel.api.resetPassword(code, account, vcode, passwordHash, passwordHash).enqueue(callback);
                        } else {
                            activity.showResultDialog(false, activity.getString(R.string.password_format_error), null);
                        }
                    } else {
                        activity.showResultDialog(false, activity.getString(R.string.vcode_format_error), null);
                    }
                    return;
                }
        }
    }

}
