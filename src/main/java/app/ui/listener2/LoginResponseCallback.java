/*
 * Handles the result of the login request for LoginActivity. A successful HTTP response whose body
 * has error code 0 passes true, and the user info when data is present, to the holder's manager.
 * It then opens HomeActivity and finishes the login screen. Every other outcome dismisses
 * loginHelper while the activity is still alive and shows a non-cancellable-flagged error dialog.
 * The dialog text depends on whether the body was missing, the server returned an error code, the
 * HTTP status failed or the call itself failed.
 */
package app.ui.listener2;

import app.device.UserManagerHolder;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import com.selviro.lib.util.ActivityUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.response.LoginResponse;
import com.selviro.yinpage.data.response.ResponseCode;
import com.selviro.yinpage.ui.HomeActivity;
import com.selviro.yinpage.ui.LoginActivity;

import java.io.IOException;
import java.net.SocketTimeoutException;

public final class LoginResponseCallback implements Callback {
    public final LoginActivity activity;

    public LoginResponseCallback(LoginActivity targetActivity) {
        activity = targetActivity;
    }

    @Override
    public void onResponse(Call request, Response response) {
        if (response.isSuccessful()) {
            LoginResponse loginResponse = (LoginResponse) response.body();
            if (loginResponse != null && loginResponse.getErrorCode() == 0) {
                com.bumptech.glide.manager.r_2 userManager = UserManagerHolder.manager;
                userManager.k(true);
                if (loginResponse.getData() != null) {
                    userManager.l(loginResponse.getData().getUserInfo());
                }
                ActivityUtil.jump(activity, HomeActivity.class);
                activity.finish();
                return;
            }
            // The helper is dismissed only on the failure paths and only while the activity is not
            // destroyed. On success the activity finishes instead.
            if (!activity.isDestroyed()) {
                activity.loginHelper.dismiss();
            }
            if (loginResponse == null) {
                String errMsg = activity.getString(R.string.request_error);
                // The HTTP status is appended to the message. Example: a 200 reply with an empty
                // body shows the request error text followed by (200).
                errMsg += "(" + response.code() + ")";
                activity.showErrorDialog(errMsg, false);
                return;
            }
            int code = loginResponse.getErrorCode();
            String errMsg = ResponseCode.getCodeString(activity, code);
            // The server code is first turned into text through ResponseCode and then appended.
            // Example: code 1001 shows that code's text followed by (1001).
            errMsg += "(" + code + ")";
            activity.showErrorDialog(errMsg, false);
            return;
        }
        if (!activity.isDestroyed()) {
            activity.loginHelper.dismiss();
        }
        String errMsg = activity.getString(R.string.request_error);
        errMsg += "(" + response.code() + ")";
        activity.showErrorDialog(errMsg, false);
    }

    @Override
    public void onFailure(Call request, Throwable throwable) {
        if (!activity.isDestroyed()) {
            activity.loginHelper.dismiss();
        }
        String str = "error = " + throwable.getMessage();
        LogUtil.debug(activity.tag, str);
        String errMsg;
        // SocketTimeoutException is a subclass of IOException, so it must be tested first, or
        // timeouts would be reported as general network errors.
        if (throwable instanceof SocketTimeoutException) {
            errMsg = activity.getString(R.string.request_timeout);
        } else if (throwable instanceof IOException) {
            errMsg = activity.getString(R.string.network_error);
        } else {
            errMsg = activity.getString(R.string.unknown_error);
        }
        activity.showErrorDialog(errMsg, false);
    }
}
