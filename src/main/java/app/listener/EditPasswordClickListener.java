/*
 * Handles three taps on the password-reset screen, chosen by the type given at construction: 0
 * shows the country-code dialog, 1 requests a verification code, and any other type submits a new
 * password. The last two branches read the form fields from the activity's binding and check them
 * in a fixed order, showing only the first error as a message. Only input that passes every check
 * reaches the activity's view model, with an EditPasswordCallback of type 0 or 1 for the reply.
 * The activity's supportPhone flag only changes which account error text is shown.
 */
package app.listener;

import android.view.View;

import com.selviro.ai.ui.EditPasswordActivity;
import com.selviro.yinpage.R;

import databinding.ActivityEditPasswordBinding;
import app.assistant.dialog.CountryCodeDialog;
import app.callbacks.CallbackDispatcher;
import app.kit.DeviceUtil;
import app.helper.StringUtils;
import app.session.AppSession;


/**
 * ClickListener
 */
public final class EditPasswordClickListener implements View.OnClickListener {

    public final EditPasswordActivity activity;
    /**
     * Set once in the constructor; 0 and 1 have their own branches and any other value runs the
     * submit branch.
     */
    public final int type;

    /**
     * @param activity 宿主
     * @param type     分支
     */
    public EditPasswordClickListener(EditPasswordActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (type) {

            // ── branch 0: country-code dialog ──────────────────────────────
            case 0: {
                // The dialog is created on first use and stored on the activity, so later taps
                // reuse the same instance.
                if (activity.countryCodeDialog == null) {
                    activity.countryCodeDialog = new CountryCodeDialog();
                }
                // isAdded keeps the fragment from being shown again while it is attached. The
                // listener, a CallbackDispatcher with id 15 bound to the activity, is set again
                // before each show.
                if (!activity.countryCodeDialog.isAdded()) {
                    activity.countryCodeDialog.listener = new CallbackDispatcher(15, activity);
                    activity.countryCodeDialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
                break;
            }

            // ── branch 1: send email/phone verification code ───────────────
            case 1: {
                EditPasswordActivity _this = activity;
                String account = String.valueOf(((ActivityEditPasswordBinding) _this.binding).etAccount.getText());
                // The request always sends the string "2" as its type.
                String intType = String.valueOf(2);
                String device = String.valueOf(StringUtils.convert(DeviceUtil.resolve(_this)));
                String areaCode = String.valueOf(((ActivityEditPasswordBinding) _this.binding).etAreaCode.getText());
                // A blank account only shows a message; the button and loading state are left
                // untouched.
                if (AppSession.isBlank(account)) {
                    if (_this.supportPhone) {
                        _this.showMessage(_this.getString(R.string.please_input_phone_or_email), null);
                    } else {
                        _this.showMessage(_this.getString(R.string.please_input_email), null);
                    }
                } else {
                    if (!AppSession.matches(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")
                            && !AppSession.matches(account, "^\\d{11}$")) {
                        if (_this.supportPhone) {
                            _this.showMessage(_this.getString(R.string.phone_or_email_format_error), null);
                        } else {
                            _this.showMessage(_this.getString(R.string.email_format_error), null);
                        }
                        // Leaves the switch, so no request is sent.
                        break;
                    }
                    ((ActivityEditPasswordBinding) _this.binding).btnSendCode.setEnabled(false);
                    _this.showLoading();
                    _this.viewModel.sendVerifyCode(areaCode, account, intType, device,
                            new EditPasswordCallback(_this, 0));
                }
                break;
            }

            // ── branch 2: submit new password ──────────────────────────────
            default: {
                EditPasswordActivity _this = activity;
                // The submit branch repeats the account checks of branch 1 before it looks at the
                // passwords.
                String areaCode = String.valueOf(((ActivityEditPasswordBinding) _this.binding).etAreaCode.getText());
                String account = String.valueOf(((ActivityEditPasswordBinding) _this.binding).etAccount.getText());
                String verifyCode = String.valueOf(((ActivityEditPasswordBinding) _this.binding).etVerifyCode.getText());
                String newPassword = String.valueOf(((ActivityEditPasswordBinding) _this.binding).etNewPassword.getText());
                String repeatPassword = String.valueOf(((ActivityEditPasswordBinding) _this.binding).etConfirmPassword.getText());
                if (AppSession.isBlank(account)) {
                    if (_this.supportPhone) {
                        _this.showMessage(_this.getString(R.string.please_input_phone_or_email), null);
                    } else {
                        _this.showMessage(_this.getString(R.string.please_input_email), null);
                    }
                } else {
                    if (!AppSession.matches(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")
                            && !AppSession.matches(account, "^\\d{11}$")) {
                        if (_this.supportPhone) {
                            _this.showMessage(_this.getString(R.string.phone_or_email_format_error), null);
                        } else {
                            _this.showMessage(_this.getString(R.string.email_format_error), null);
                        }
                        break;
                    }
                    // Each password must be 6 to 16 characters with no whitespace. For example,
                    // "abc12" fails at five characters and "abc 12345" fails on the space.
                    if (!AppSession.matches(newPassword, "^[^\\s]{6,16}$")) {
                        _this.showMessage(_this.getString(R.string.password_format_error), null);
                    } else if (!AppSession.matches(repeatPassword, "^[^\\s]{6,16}$")) {
                        _this.showMessage(_this.getString(R.string.password_format_error), null);
                    } else if (!newPassword.equals(repeatPassword)) {
                        _this.showMessage(_this.getString(R.string.password_inconsistency), null);
                    } else if (!AppSession.isBlank(verifyCode) && verifyCode.length() >= 4) {
                        _this.viewModel.resetPassword(areaCode, account, verifyCode, newPassword,
                                new EditPasswordCallback(_this, 1));
                    } else {
                        _this.showMessage(_this.getString(R.string.vcode_format_error), null);
                    }
                }
                break;
            }
        }
    }
}
