/*
 * Handles clicks on the phone-binding screen, with mode choosing the action. Modes 0 and 1 close
 * the screen. Mode 2 opens a country-code picker. Mode 3 validates, then submits country code,
 * phone and verification code through the account API. Any other mode validates the phone and
 * calls accountViewModel.login with a value derived from the device id. Validation failures are
 * reported through activity.showMessage and stop before any network call.
 */
package app.listener;

import android.view.View;

import com.selviro.ai.ui.BindPhoneActivity;
import com.selviro.yinpage.R;
import app.ai.ui.CallbackRouter;
import app.assistant.dialog.CountryCodeDialog;
import app.binding.BindPhoneBinding;
import app.callbacks.CallbackDispatcher;
import app.kit.DeviceUtil;
import app.util.StringUtils;
import app.viewmodel.AccountViewModel;
import app.viewmodel.EditUserCallback;

public final class BindPhoneClickListener implements View.OnClickListener {
    public final int mode;
    public final BindPhoneActivity activity;

    public BindPhoneClickListener(BindPhoneActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.finish();
                break;
            case 2:
                // The dialog is created once and kept on the activity, so later clicks reuse it.
                // isAdded prevents showing it twice, and its listener is reset each time to a
                // CallbackRouter of kind 29 on the activity.
                if (activity.countryCodeDialog == null) {
                    activity.countryCodeDialog = new CountryCodeDialog();
                }
                if (!activity.countryCodeDialog.isAdded()) {
                    activity.countryCodeDialog.listener = new CallbackRouter(29, activity);
                    activity.countryCodeDialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
                break;
            case 3:
                String countryCode = String.valueOf(((BindPhoneBinding) activity.binding).countryCodeEdit.getText());
                String phone = String.valueOf(((BindPhoneBinding) activity.binding).phoneEdit.getText());
                String vCode = String.valueOf(((BindPhoneBinding) activity.binding).vcodeEdit.getText());

                // Checks run in order. An empty verification code is reported first. Then the
                // phone must be exactly 11 digits: 12345678901 passes, while 1234567890 (10
                // digits) or +12345678901 fails.
                if (app.session.AppSession.isEmpty(vCode)) {
                    activity.showMessage(activity.getString(R.string.please_input_vcode), null);
                } else if (!app.session.AppSession.matchesRegex(phone, "^\\d{11}$")) {
                    activity.showMessage(activity.getString(R.string.phone_format_error), null);
                } else {

                    // 提交区号、手机号和验证码
                    AccountViewModel accountViewModel = activity.accountViewModel;
                    app.callbacks.CallbackDispatcher dispatcher = new app.callbacks.CallbackDispatcher(13, activity);
                    // The API receives the country code without its plus sign, e.g. "+86" becomes
                    // "86".
                    String code = countryCode.replace("+", "");
                    // The bind result goes to an EditUserCallback that holds the phone and a
                    // CallbackDispatcher of kind 13 on the activity.
                    accountViewModel.api.bindPhone(code, phone, vCode).enqueue(new EditUserCallback(dispatcher, phone, 0));
                }
                break;
            default:
                // Only the phone is validated here; this mode never reads the verification-code
                // field.
                phone = String.valueOf(((BindPhoneBinding) activity.binding).phoneEdit.getText());

                if (!app.session.AppSession.matchesRegex(phone, "^\\d{11}$")) {
                    activity.showMessage(activity.getString(R.string.phone_format_error), null);
                } else {
                    // login receives an empty first argument, the phone, the string "3", and the
                    // device id passed through StringUtils.toHash and converted to text.
                    // ApiResponseCallback kind 0 handles the reply.
                    activity.accountViewModel.login("", phone, String.valueOf(3),
                        String.valueOf(StringUtils.toHash(DeviceUtil.getDeviceId(activity))), new ApiResponseCallback(0, activity));
                }
                break;
        }
    }
}
