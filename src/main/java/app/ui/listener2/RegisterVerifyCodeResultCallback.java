/*
 * Reports the reply to a verification code request on the register screen, with the same branches
 * as RegisterVerifyCodeCallback. A 2xx reply with error code 0 disables the get-code button,
 * starts mListener and shows success. Every other outcome shows a failure dialog and leaves the
 * button alone.
 */
package app.ui.listener2;

import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.response.CommonResponse;
import com.selviro.yinpage.data.response.ResponseCode;
import com.selviro.yinpage.ui.RegisterActivity;

import java.io.IOException;
import java.net.SocketTimeoutException;

import databinding.RegisterBinding;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import app.util.TextUtil;

public final class RegisterVerifyCodeResultCallback implements Callback {
    public final RegisterActivity activity;

    public RegisterVerifyCodeResultCallback(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public final void onResponse(Call httpRequest, Response httpResponse) {
        boolean success = httpResponse.isSuccessful();
        RegisterActivity registerActivity = activity;
        if (success) {
            CommonResponse commonResponse = (CommonResponse) httpResponse.body();
            int i = RegisterActivity.DEFAULT_FLAG;
            LogUtil.info(registerActivity.TAG, "sendVerifyCode = " + commonResponse);
            // Success needs both a body and error code 0. The button is disabled and
            // mListener.start() is called only in this branch.
            if (commonResponse != null && commonResponse.getErrorCode() == 0) {
                // Disable the button while the resend countdown runs
                ((RegisterBinding) registerActivity.binding).tvGetVcode.setEnabled(false);
                registerActivity.mListener.start();
                registerActivity.showResultDialog(true, registerActivity.getString(R.string.get_vcode_success), null);
            } else if (commonResponse == null) {
                registerActivity.showResultDialog(false, registerActivity.getString(R.string.request_error), null);
            } else {
                // For example, error code 1001 is shown as the ResponseCode text for 1001 followed
                // by "(1001)".
                registerActivity.showResultDialog(false, ResponseCode.getCodeString(registerActivity, commonResponse.getErrorCode()) + "(" + commonResponse.getErrorCode() + ")", null);
            }
        } else {
            // Covers non-2xx statuses: the dialog text is request_error with the HTTP status
            // message in brackets.
            String concat = TextUtil.concat(new StringBuilder().append(registerActivity.getString(R.string.request_error)).append("("), httpResponse.message(),
                    ")");
            int i = RegisterActivity.DEFAULT_FLAG;
            registerActivity.showResultDialog(false, concat, null);
        }
    }

    @Override
    public final void onFailure(Call httpRequest, Throwable th) {
        int i = RegisterActivity.DEFAULT_FLAG;
        RegisterActivity registerActivity = activity;
        // Only the exception message is logged, at debug level, before the dialog text is picked.
        LogUtil.debug(registerActivity.TAG, "error = " + th.getMessage());
        // Order matters: SocketTimeoutException extends IOException, so swapping the tests would
        // report timeouts as network errors. Any other Throwable gets unknown_error.
        if (th instanceof SocketTimeoutException) {
            registerActivity.showResultDialog(false, registerActivity.getString(R.string.request_timeout), null);
        } else if (th instanceof IOException) {
            registerActivity.showResultDialog(false, registerActivity.getString(R.string.network_error), null);
        } else {
            registerActivity.showResultDialog(false, registerActivity.getString(R.string.unknown_error), null);
        }
    }

}
