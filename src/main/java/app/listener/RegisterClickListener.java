package app.listener;

import android.view.View;

import com.selviro.ai.ui.RegisterActivity;
import com.selviro.yinpage.R;

import app.assistant.dialog.CountryCodeDialog;
import app.helper.StringUtils;
import app.kit.DeviceUtil;
import app.session.AppSession;
import databinding.RegisterBinding;

/**
 * Clicks of the AI module's register screen, by kind: 0 back to login, 1 pick the phone area
 * code, 2 send the verification code, 3 register.
 */
public final class RegisterClickListener implements View.OnClickListener {

    private static final String EMAIL_REGEX = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
    private static final String PHONE_REGEX = "^\\d{11}$";
    private static final String PASSWORD_REGEX = "^[^\\s]{6,16}$";

    /** Verification-code purpose sent with the request: registration. */
    public static final String CODE_TYPE_REGISTER = "1";

    public final RegisterActivity activity;
    public final int kind;

    public RegisterClickListener(RegisterActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        RegisterBinding binding = (RegisterBinding) activity.binding;
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1: {
                CountryCodeDialog dialog = activity.progressDialog;
                // The picked code goes to the area-code text (ActionCallback kind 10).
                if (!dialog.isAdded()) {
                    dialog.listener = new ActionCallback(10, activity);
                    dialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
                return;
            }
            case 2: {
                String account = String.valueOf(binding.tvUserId.getText()).trim();
                if (!checkAccount(account)) {
                    return;
                }
                binding.tvGetVcode.setEnabled(false);
                activity.updateVcodeButtonColor();
                String device = String.valueOf(StringUtils.convert(DeviceUtil.resolve(activity)));
                // AccountViewModel.login sends the verification-code request (area code, account,
                // purpose, device).
                activity.viewModel.login(areaCode(binding, account), account, CODE_TYPE_REGISTER, device,
                        new RegisterResponseCallback(activity, 0));
                return;
            }
            default: {
                String account = String.valueOf(binding.tvUserId.getText()).trim();
                String verifyCode = String.valueOf(binding.tvVcode.getText()).trim();
                String password = String.valueOf(binding.tvPassword.getText());
                String repeatPassword = String.valueOf(binding.tvPasswordAgain.getText());
                // Checks run in order and stop at the first failure: account, password, repeat,
                // match, then verification code.
                if (!checkAccount(account)) {
                    return;
                }
                if (!AppSession.matches(password, PASSWORD_REGEX) || !AppSession.matches(repeatPassword, PASSWORD_REGEX)) {
                    activity.showTipDialog(activity.getString(R.string.password_format_error), null);
                } else if (!password.equals(repeatPassword)) {
                    activity.showTipDialog(activity.getString(R.string.password_inconsistency), null);
                } else if (AppSession.isBlank(verifyCode) || verifyCode.length() < 4) {
                    activity.showTipDialog(activity.getString(R.string.vcode_format_error), null);
                } else {
                    activity.viewModel.verifyAndRegister(account, verifyCode, areaCode(binding, account), password,
                            new RegisterResponseCallback(activity, 1));
                }
            }
        }
    }

    /** An email, or 11 digits where phone accounts are offered; otherwise a tip says what is wrong. */
    private boolean checkAccount(String account) {
        if (AppSession.isBlank(account)) {
            activity.showTipDialog(activity.getString(activity.isPhoneMode
                    ? R.string.please_input_phone_or_email : R.string.please_input_email), null);
            return false;
        }
        boolean email = AppSession.matches(account, EMAIL_REGEX);
        boolean phone = activity.isPhoneMode && AppSession.matches(account, PHONE_REGEX);
        if (!email && !phone) {
            activity.showTipDialog(activity.getString(activity.isPhoneMode
                    ? R.string.phone_or_email_format_error : R.string.email_format_error), null);
            return false;
        }
        return true;
    }

    /** The area code goes with a phone number only. */
    private static String areaCode(RegisterBinding binding, String account) {
        return account.contains("@") ? "" : String.valueOf(binding.tvPhoneCode.getText()).replace("+", "");
    }
}
