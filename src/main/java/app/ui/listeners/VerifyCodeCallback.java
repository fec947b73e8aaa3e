/*
 * Receives the result of the verification-code request on RegisterActivity. Failures and error
 * replies are shown the same way as for registration. A reply with error code 0 disables the
 * get-code button, starts mListener and confirms with a success dialog.
 */
package app.ui.listeners;

import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.response.CommonResponse;
import com.selviro.yinpage.data.response.ResponseCode;
import com.selviro.yinpage.ui.RegisterActivity;

import java.io.IOException;
import java.net.SocketTimeoutException;

import databinding.RegisterBinding;
import helper.Log2;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public final class VerifyCodeCallback implements Callback {

    public final RegisterActivity activity;

    public VerifyCodeCallback(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public final void onFailure(Call apiCall, Throwable throwable) {
        int defaultValue = RegisterActivity.defaultValue;
        RegisterActivity registerActivity = this.activity;
        LogUtil.debug(registerActivity.className, "error = " + throwable.getMessage());
        // This is checked before IOException, since a SocketTimeoutException is an IOException and
        // would otherwise show as a network error.
        if (throwable instanceof SocketTimeoutException) {
            registerActivity.showResultDialog(false, registerActivity.getString(R.string.request_timeout), null);
        } else if (throwable instanceof IOException) {
            registerActivity.showResultDialog(false, registerActivity.getString(R.string.network_error), null);
        } else {
            registerActivity.showResultDialog(false, registerActivity.getString(R.string.unknown_error), null);
        }
    }

    @Override
    public final void onResponse(Call apiCall, Response apiResponse) {
        boolean isSuccess = apiResponse.isSuccessful();
        RegisterActivity registerActivity = this.activity;
        if (isSuccess) {
            CommonResponse commonResponse = (CommonResponse) apiResponse.body();
            int defaultValue = RegisterActivity.defaultValue;
            LogUtil.info(registerActivity.className, "sendVerifyCode = " + commonResponse);
            // A null body or a non-zero error code stops here with a failure dialog, and the
            // get-code button stays as it was, so the user can ask again.
            if (commonResponse == null) {
                registerActivity.showResultDialog(false, registerActivity.getString(R.string.unknown_error), null);
            } else if (commonResponse.getErrorCode() != 0) {
                registerActivity.showResultDialog(false, ResponseCode.getCodeString(registerActivity, commonResponse.getErrorCode()) + "(" + commonResponse.getErrorCode() + ")", null);
            } else {
                ((RegisterBinding) registerActivity.binding).tvGetVcode.setEnabled(false);
                // The button is disabled before mListener starts, so no second request can be made
                // from it while mListener runs. Nothing in this method enables it again.
                registerActivity.mListener.start();
                registerActivity.showResultDialog(true, registerActivity.getString(R.string.get_vcode_success), null);
            }
        } else {
            // The HTTP reason from message() is wrapped in parentheses after the request error
            // text.
            String message = Log2.join(new StringBuilder().append(registerActivity.getString(R.string.request_error)).append("("), apiResponse.message(), ")");
            int defaultValue = RegisterActivity.defaultValue;
            registerActivity.showResultDialog(false, message, null);
        }
    }
}
