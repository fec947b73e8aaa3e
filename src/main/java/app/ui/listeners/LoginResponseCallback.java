/*
 * Retrofit callback for the login request sent from LoginClickListener. A successful HTTP reply
 * with error code 0 calls userStore.G(true) and stores the user info if present. It then opens the
 * home screen and finishes the login activity. Every other outcome dismisses the loading dialog
 * and shows an error dialog whose text depends on the case. The cases are an empty body, a server
 * error code, a non-2xx status, a timeout, another I/O error, or any other failure.
 */
package app.ui.listeners;

import com.selviro.lib.util.ActivityUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.response.LoginResponse;
import com.selviro.yinpage.data.response.ResponseCode;
import com.selviro.yinpage.ui.HomeActivity;
import com.selviro.yinpage.ui.LoginActivity;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import app.session.AppSession;

public final class LoginResponseCallback implements Callback {
    public final LoginActivity activity;

    public LoginResponseCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            LoginResponse loginResponse = (LoginResponse) response.body();
            // A null body and a nonzero error code share the dismissal but differ in message. For
            // example, a code of 1002 shows the text mapped for it followed by (1002).
            if (loginResponse == null || loginResponse.getErrorCode() != 0) {
                int i = LoginActivity.INITIAL_INDEX;
                // Dismissal is skipped on a destroyed activity, but the error dialog below is
                // still requested.
                if (!this.activity.isDestroyed()) {
                    this.activity.loginHelper.dismiss();
                }
                LoginActivity loginActivity = this.activity;
                if (loginResponse == null) {
                    loginActivity.showErrorDialog(loginActivity.getString(R.string.request_error), false);
                    return;
                }
                StringBuilder sb = new StringBuilder();
                sb.append(ResponseCode.getCodeString(loginActivity, loginResponse.getErrorCode()));
                sb.append("(");
                sb.append(loginResponse.getErrorCode());
                sb.append(")");
                loginActivity.showErrorDialog(sb.toString(), false);
                return;
            }
            AppSession.userStore.G(true);
            // Data may be absent even on success; the stored user info is then left untouched.
            if (loginResponse.getData() != null) {
                AppSession.userStore.I(loginResponse.getData().getUserInfo());
            }
            ActivityUtil.jump(this.activity, HomeActivity.class);
            this.activity.finish();
            return;
        }
        int i2 = LoginActivity.INITIAL_INDEX;
        if (!this.activity.isDestroyed()) {
            this.activity.loginHelper.dismiss();
        }
        LoginActivity loginActivity2 = this.activity;
        // Non-2xx replies append the HTTP status, so a 500 shows the request_error text followed
        // by (500).
        loginActivity2.showErrorDialog(loginActivity2.getString(R.string.request_error) + "(" + response.code() + ")", false);
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        int i = LoginActivity.INITIAL_INDEX;
        if (!this.activity.isDestroyed()) {
            this.activity.loginHelper.dismiss();
        }
        LogUtil.debug(this.activity.className, "error = " + th.getMessage());
        // SocketTimeoutException is tested first because it is itself an IOException and would
        // otherwise get the generic network message.
        if (th instanceof SocketTimeoutException) {
            this.activity.showErrorDialog(this.activity.getString(R.string.request_timeout), false);
        } else if (th instanceof IOException) {
            this.activity.showErrorDialog(this.activity.getString(R.string.network_error), false);
        } else {
            this.activity.showErrorDialog(this.activity.getString(R.string.unknown_error), false);
        }
    }
}
