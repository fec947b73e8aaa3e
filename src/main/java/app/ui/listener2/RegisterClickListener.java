/*
 * Handles clicks on the registration screen by the mode number fixed at construction. Mode 0
 * requests a verification code, 1 validates the form and submits the registration, and any other
 * value toggles the agreement image. The activity's isChinese flag decides whether the account
 * comes from the phone field or the email field. Both the code request and registration apply the
 * same empty and format checks to it. A failed check shows a result dialog and stops. Only input
 * that passes every check reaches the view model, whose results return through
 * RegisterVerifyCodeCallback, RegisterVerifyCodeResultCallback or RegisterUserCallback.
 */
package app.ui.listener2;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.selviro.lib.util.AnimUtil;
import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.SecretUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.lib.util.ToastUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.RegisterActivity;

import app.viewmodel.ImageUploadViewModel;
import app.viewmodel.ResultCallbackWrapper;

public final class RegisterClickListener implements View.OnClickListener {
    public final RegisterActivity activity;
    public final int mode;

    public RegisterClickListener(RegisterActivity context, int i) {
        mode = i;
        activity = context;
    }

    @Override
    public void onClick(View host) {
        switch (mode) {
            case 0: {
                boolean go = activity.isChinese;
                // The phone and email paths build the same request fields. They differ only in the
                // input field, the checks applied and the callback class that receives the result.
                if (go) {
                    String name = String.valueOf(activity.binding.etUserIdPhone.getText());
                    // The request type is always the string "1" and the code the string "86",
                    // whichever path runs.
                    String type = String.valueOf(1);
                    // The language value comes from the app locale set through MultiLanguageUtils,
                    // not from the system locale.
                    String language = String.valueOf(c_2.F(MultiLanguageUtils.getAppLocale(activity)));
                    String code = String.valueOf(86);
                    String tag = name;
                    // The empty check runs before the format check, so a blank field gets its own
                    // message instead of the format error.
                    if (StringUtil.isNullOrEmpty(name)) {
                        RegisterActivity context = activity;
                        String notification = context.getString(R.string.phone_number_empty_tip);
                        context.showResultDialog(false, notification, null);
                    } else {
                        // Exactly eleven digits and nothing else: 12345678901 passes, while a
                        // ten-digit number or one with a leading plus sign fails.
                        String pattern = "^\\d{11}$";
                        boolean mobile = StringUtil.isMatch(tag, pattern);
                        if (!mobile) {
                            RegisterActivity context2 = activity;
                            String msg = context2.getString(R.string.phone_format_error);
                            context2.showResultDialog(false, msg, null);
                        } else {
                            ImageUploadViewModel state = activity.viewModel;
                            RegisterVerifyCodeCallback callback = new RegisterVerifyCodeCallback(activity);
                            state.submit(code, tag, type, language, callback);
                        }
                    }
                } else {
                    String name = String.valueOf(activity.binding.etUserIdEmail.getText());
                    String type = String.valueOf(1);
                    String language = String.valueOf(c_2.F(MultiLanguageUtils.getAppLocale(activity)));
                    String code = String.valueOf(86);
                    String tag = name;
                    if (StringUtil.isNullOrEmpty(name)) {
                        RegisterActivity context3 = activity;
                        String hint = context3.getString(R.string.email_empty_tip);
                        context3.showResultDialog(false, hint, null);
                    } else {
                        String pattern = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
                        boolean email = StringUtil.isMatch(tag, pattern);
                        if (!email) {
                            RegisterActivity context4 = activity;
                            String msg = context4.getString(R.string.email_format_error);
                            context4.showResultDialog(false, msg, null);
                        } else {
                            ImageUploadViewModel url = activity.viewModel;
                            RegisterVerifyCodeResultCallback callback2 = new RegisterVerifyCodeResultCallback(activity);
                            url.submit(code, tag, type, language, callback2);
                        }
                    }
                }
                return;
            }
            case 1: {
                int flow = RegisterActivity.DEFAULT_FLAG;
                ImageView read = activity.binding.ivAgreement;
                boolean read2 = read.isSelected();
                // Registration is refused until the agreement image is selected. The agreement row
                // is shaken and a toast is shown, not a dialog.
                if (!read2) {
                    RegisterActivity context5 = activity;
                    AnimUtil.jitterView(context5.binding.llAgreement);
                    RegisterActivity context6 = activity;
                    String info = context6.getString(R.string.agree_policy_tip);
                    ToastUtil.showToast(context6, info);
                } else {
                    String code = String.valueOf(86);
                    String send;
                    // The same isChinese flag as in mode 0 picks the phone or the email field.
                    if (activity.isChinese) {
                        String name = String.valueOf(activity.binding.etUserIdPhone.getText());
                        send = name;
                    } else {
                        String name3 = String.valueOf(activity.binding.etUserIdEmail.getText());
                        send = name3;
                    }
                    // The verification code is read into tag and the password into validCode.
                    String tag = String.valueOf(activity.binding.tvVcode.getText());
                    String validCode = String.valueOf(activity.binding.tvPassword.getText());
                    // Each failed check shows its message and returns at once, so only the first
                    // problem is reported.
                    if (activity.isChinese) {
                        if (StringUtil.isNullOrEmpty(send)) {
                            RegisterActivity context7 = activity;
                            String prompt = context7.getString(R.string.phone_number_empty_tip);
                            context7.showResultDialog(false, prompt, null);
                            return;
                        }

                        String pattern = "^\\d{11}$";
                        boolean mobile = StringUtil.isMatch(send, pattern);
                        if (!mobile) {
                            RegisterActivity context8 = activity;
                            String msg = context8.getString(R.string.phone_format_error);
                            context8.showResultDialog(false, msg, null);
                            return;
                        }
                    } else {
                        if (StringUtil.isNullOrEmpty(send)) {
                            RegisterActivity context9 = activity;
                            String alert = context9.getString(R.string.email_empty_tip);
                            context9.showResultDialog(false, alert, null);
                            return;
                        }

                        String pattern = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
                        boolean email = StringUtil.isMatch(send, pattern);
                        if (!email) {
                            RegisterActivity context10 = activity;
                            String notification = context10.getString(R.string.email_format_error);
                            context10.showResultDialog(false, notification, null);
                            return;
                        }
                    }

                    if (StringUtil.isNullOrEmpty(tag)) {
                        RegisterActivity context11 = activity;
                        String prompt = context11.getString(R.string.vcode_format_error);
                        context11.showResultDialog(false, prompt, null);
                        return;
                    }
                    // Only a minimum of four characters is checked here: 123 fails, while 1234 and
                    // abcde both pass.
                    if (tag.length() < 4) {
                        RegisterActivity context12 = activity;
                        String info = context12.getString(R.string.vcode_format_error);
                        context12.showResultDialog(false, info, null);
                        return;
                    }

                    // The password must start with a letter followed by 5 to 15 letters or digits,
                    // so 6 to 16 characters in all. Example: a12345 passes, 1abcde fails for its
                    // leading digit, and a1234 fails for being only five long.
                    String shaPattern = "^[a-zA-Z][0-9a-zA-Z]{5,15}$";
                    boolean passwordMatched = StringUtil.isMatch(validCode, shaPattern);
                    if (!passwordMatched) {
                        RegisterActivity context13 = activity;
                        String prompt = context13.getString(R.string.password_format_error);
                        context13.showResultDialog(false, prompt, null);
                        return;
                    }
                    ImageUploadViewModel viewModel = activity.viewModel;
                    RegisterUserCallback completeCallback = new RegisterUserCallback(activity);
                    // The password is not sent as typed. SecretUtil replaces it with an HMAC-SHA1
                    // computed with a fixed key, and only that result goes into the request.
                    String data = SecretUtil.genHmacSha1(validCode, "HMAC_KEY_PLACEHOLDER");
                    String result = "+";
                    String replacement = "";
                    // Any plus sign is stripped from the country code before sending. With "86"
                    // the value stays unchanged.
                    String countryCode = code.replace(result, replacement);
                    // The call is enqueued directly on the view model's api, and
                    // ResultCallbackWrapper passes its outcome to RegisterUserCallback.
                    viewModel.api.register(countryCode, send, tag, data)
                            .enqueue(new ResultCallbackWrapper(completeCallback, 0));
                }
                return;
            }
            default: {
                int i5 = RegisterActivity.DEFAULT_FLAG;
                ImageView setup = activity.binding.ivAgreement;
                // Each tap flips the selected state, which mode 1 reads as acceptance of the
                // agreement.
                setup.setSelected(!setup.isSelected());
                return;
            }
        }
    }
}
