/*
 * Receives the result of the registration request and reports it in the register screen's result
 * dialog. A 2xx reply with error code 0 shows success and passes a follow-up dialog callback. Any
 * other outcome shows a failure text: a non-zero code, an empty body, an HTTP error or a transport
 * failure.
 */
package app.ui.listener2;

import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.response.CommonResponse;
import com.selviro.yinpage.data.response.ResponseCode;
import com.selviro.yinpage.ui.RegisterActivity;

import java.io.IOException;
import java.net.SocketTimeoutException;

import app.graphics.CallbackDispatcher;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import app.util.TextUtil;

public final class RegisterUserCallback implements Callback {

    public final RegisterActivity activity;

    public RegisterUserCallback(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public final void onResponse(Call httpRequest, Response httpResponse) {
        boolean success = httpResponse.isSuccessful();
        RegisterActivity registerActivity = this.activity;
        if (success) {
            CommonResponse commonResponse = (CommonResponse) httpResponse.body();
            int i = RegisterActivity.DEFAULT_FLAG;
            LogUtil.info(registerActivity.TAG, "registerUser commonResponse = " + commonResponse);
            // Error code 0 means success. A non-zero code is shown as its ResponseCode text
            // followed by the number in brackets, so code 1003 gives "<text>(1003)".
            if (commonResponse != null && commonResponse.getErrorCode() == 0) {
                registerActivity.showResultDialog(true, registerActivity.getString(R.string.register_success), new CallbackDispatcher(13, this));
            } else if (commonResponse == null) {
                registerActivity.showResultDialog(false, registerActivity.getString(R.string.unknown_error), null);
            } else {
                registerActivity.showResultDialog(false, ResponseCode.getCodeString(registerActivity, commonResponse.getErrorCode()) + "(" + commonResponse.getErrorCode() + ")", null);
            }
        } else {
            // A non-2xx reply shows request_error with the HTTP status message in brackets.
            String message = TextUtil.concat(new StringBuilder().append(registerActivity.getString(R.string.request_error)).append("("), httpResponse.message(),
                    ")");
            int i = RegisterActivity.DEFAULT_FLAG;
            registerActivity.showResultDialog(false, message, null);
        }
    }

    @Override
    public final void onFailure(Call httpRequest, Throwable th) {
        int i = RegisterActivity.DEFAULT_FLAG;
        RegisterActivity registerActivity = this.activity;
        LogUtil.debug(registerActivity.TAG, "error = " + th.getMessage());
        // SocketTimeoutException is a subclass of IOException, so it must be tested first, or
        // timeouts would show the generic network error.
        if (th instanceof SocketTimeoutException) {
            registerActivity.showResultDialog(false, registerActivity.getString(R.string.request_timeout), null);
        } else if (th instanceof IOException) {
            registerActivity.showResultDialog(false, registerActivity.getString(R.string.network_error), null);
        } else {
            registerActivity.showResultDialog(false, registerActivity.getString(R.string.unknown_error), null);
        }
    }

}
