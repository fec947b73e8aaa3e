/*
 * Click listener for the login screen, with one selector per control. It opens password recovery
 * or registration, clears the password, toggles the agreement checkbox, or enters the home screen
 * without a login request once the agreement is ticked. The login branch checks the account first,
 * then the password, then the agreement, stopping at the first failure with an error dialog or a
 * toast. When all checks pass, it shows the loading dialog and sends the request, whose reply is
 * handled by LoginResponseCallback.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;

import com.selviro.lib.util.ActivityUtil;
import com.selviro.lib.util.AnimUtil;
import com.selviro.lib.util.SecretUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.lib.util.ToastUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.HomeActivity;
import com.selviro.yinpage.ui.LoginActivity;
import com.selviro.yinpage.ui.RegisterActivity;
import com.selviro.yinpage.ui.RetrievePasswordActivity;

import nb.LoginBinding;
import app.session.AppSession;
import app.viewmodel2.LoginCallback;
import app.viewmodel2.UploadViewModel;
import dialog.LoadingDialog;

public final class LoginClickListener implements View.OnClickListener {
    /**
     * Selector layout: 0 recovery, 1 and 4 registration, 2 clear password, 3 login, 5 go home
     * without logging in; anything else toggles the agreement.
     */
    public final int activity;

    public final LoginActivity requestCode;

    public LoginClickListener(LoginActivity loginActivity, int i) {
        this.activity = i;
        this.requestCode = loginActivity;
    }

    @Override
    public void onClick(View view) {
        switch (this.activity) {
            case 0:
                LoginActivity loginActivity = this.requestCode;
                int i = LoginActivity.INITIAL_INDEX;
                loginActivity.getClass();
                ActivityUtil.jump(loginActivity, RetrievePasswordActivity.class);
                return;
            case 1:
                LoginActivity loginActivity2 = this.requestCode;
                int i2 = LoginActivity.INITIAL_INDEX;
                loginActivity2.getClass();
                ActivityUtil.jump(loginActivity2, RegisterActivity.class);
                return;
            case 2:
                int i3 = LoginActivity.INITIAL_INDEX;
                ((LoginBinding) this.requestCode.binding).tvPassword.setText("");
                return;
            case 3:
                LoginActivity loginActivity3 = this.requestCode;
                // The account is read from the phone field when isChinese is set and from the
                // email field otherwise, and the checks below follow the same flag.
                String valueOf = loginActivity3.isChinese ? String.valueOf(((LoginBinding) loginActivity3.binding).etUserIdPhone.getText()) : String.valueOf(((LoginBinding) loginActivity3.binding).etUserIdEmail.getText());
                String valueOf2 = String.valueOf(((LoginBinding) this.requestCode.binding).tvPassword.getText());
                String valueOf3 = String.valueOf(((LoginBinding) this.requestCode.binding).tvAreaCode.getText());
                if (this.requestCode.isChinese) {
                    if (StringUtil.isNullOrEmpty(valueOf)) {
                        this.requestCode.showErrorDialog(this.requestCode.getString(R.string.phone_number_empty_tip), false);
                        return;
                    } else if (!StringUtil.isMatch(valueOf, "^\\d{11}$")) {
                        this.requestCode.showErrorDialog(this.requestCode.getString(R.string.phone_format_error), false);
                        return;
                    }
                } else if (StringUtil.isNullOrEmpty(valueOf)) {
                    this.requestCode.showErrorDialog(this.requestCode.getString(R.string.email_empty_tip), false);
                    return;
                } else if (!StringUtil.isMatch(valueOf, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                    this.requestCode.showErrorDialog(this.requestCode.getString(R.string.email_format_error), false);
                    return;
                }
                // A password must be a letter followed by 5 to 15 letters or digits, so 6–16
                // characters in total: a12345 passes, 1abcde fails.
                if (!StringUtil.isMatch(valueOf2, "^[a-zA-Z][0-9a-zA-Z]{5,15}$")) {
                    this.requestCode.showErrorDialog(this.requestCode.getString(R.string.password_format_error), false);
                    return;
                } else if (!((LoginBinding) this.requestCode.binding).ivAgreement.isSelected()) {
                    AnimUtil.jitterView(((LoginBinding) this.requestCode.binding).llAgreement);
                    ToastUtil.showToast(this.requestCode, this.requestCode.getString(R.string.agree_policy_tip));
                    return;
                } else {
                    String valueOf4 = String.valueOf(1);
                    LoadingDialog loadingDialog = this.requestCode.loginHelper;
                    // The isAdded check keeps repeated taps from showing the loading dialog twice.
                    if (!loadingDialog.isAdded()) {
                        loadingDialog.show(this.requestCode.getSupportFragmentManager(), this.requestCode.className);
                    }
                    UploadViewModel uploadViewModel = this.requestCode.viewModel;
                    LoginResponseCallback loginResponseCallback = new LoginResponseCallback(this.requestCode);
                    // The area code is sent without its plus sign, so +86 becomes 86.
                    String areaCode = valueOf3.replace("+", "");
                    // The password is sent as an HMAC-SHA1 digest, never in plain text
                    String passwordDigest = SecretUtil.genHmacSha1(valueOf2, "HMAC_KEY_PLACEHOLDER");
                    // LoginCallback wraps LoginResponseCallback with selector 1. Retrofit's
                    // enqueue runs the request asynchronously, so this method returns before any
                    // reply.
                    uploadViewModel.repository.login(valueOf4, areaCode, valueOf, passwordDigest).enqueue(new LoginCallback(loginResponseCallback, 1));
                    return;
                }
            case 4:
                LoginActivity loginActivity4 = this.requestCode;
                int i4 = LoginActivity.INITIAL_INDEX;
                loginActivity4.getClass();
                ActivityUtil.jump(loginActivity4, RegisterActivity.class);
                return;
            case 5:
                int i5 = LoginActivity.INITIAL_INDEX;
                // Going home without logging in also requires the agreement; otherwise the
                // agreement row shakes and a toast explains why.
                if (!((LoginBinding) this.requestCode.binding).ivAgreement.isSelected()) {
                    AnimUtil.jitterView(((LoginBinding) this.requestCode.binding).llAgreement);
                    ToastUtil.showToast(this.requestCode, this.requestCode.getString(R.string.agree_policy_tip));
                    return;
                }
                ActivityUtil.jump(this.requestCode, HomeActivity.class);
                this.requestCode.viewModel.getClass();
                // userStore.G is given false here, whereas a successful login in
                // LoginResponseCallback passes true.
                AppSession.userStore.G(false);
                this.requestCode.finish();
                return;
            default:
                int i6 = LoginActivity.INITIAL_INDEX;
                // The agreement state lives in the image view's selected flag, which the login and
                // skip branches read.
                ImageView agreeView = ((LoginBinding) this.requestCode.binding).ivAgreement;
                agreeView.setSelected(!agreeView.isSelected());
                return;
        }
    }
}
