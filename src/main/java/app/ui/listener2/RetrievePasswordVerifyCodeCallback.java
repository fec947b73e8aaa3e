/*
 * Handles the reply to a verification code request on the password recovery screen. A 2xx reply
 * whose body has error code 0 disables the get-code button, starts the activity's mListener and
 * shows a success dialog. Any other reply, or a transport failure, shows a failure dialog built
 * from a string resource, a server error code or the HTTP status message.
 */
package app.ui.listener2;

import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.response.CommonResponse;
import com.selviro.yinpage.data.response.ResponseCode;
import com.selviro.yinpage.ui.RetrievePasswordActivity;

import java.io.IOException;
import java.net.SocketTimeoutException;

import databinding.RetrievePasswordBinding;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import app.util.TextUtil;

public final class RetrievePasswordVerifyCodeCallback implements Callback {

    public final RetrievePasswordActivity activity;

    public RetrievePasswordVerifyCodeCallback(RetrievePasswordActivity retrievePasswordActivity) {
        this.activity = retrievePasswordActivity;
    }

    @Override
    public final void onResponse(Call httpRequest, Response httpResponse) {
        boolean success = httpResponse.isSuccessful();
        RetrievePasswordActivity retrievePasswordActivity = activity;
        if (success) {
            CommonResponse commonResponse = (CommonResponse) httpResponse.body();
            int i = RetrievePasswordActivity.DEFAULT_FLAG;
            LogUtil.info(retrievePasswordActivity.TAG, "sendVerifyCode = " + commonResponse);
            // Both conditions are needed: a null body would fail on getErrorCode(), and a non-zero
            // code means the server refused.
            if (commonResponse != null && commonResponse.getErrorCode() == 0) {
                // Disable the button while the resend countdown runs
                ((RetrievePasswordBinding) retrievePasswordActivity.binding).tvGetVcode.setEnabled(false);
                // mListener is started only on success and only after the button is disabled, so a
                // failure leaves the user free to ask again.
                retrievePasswordActivity.mListener.start();
                retrievePasswordActivity.showResultDialog(true, retrievePasswordActivity.getString(R.string.get_vcode_success), null);
            } else if (commonResponse == null) {
                retrievePasswordActivity.showResultDialog(false, retrievePasswordActivity.getString(R.string.request_error), null);
            } else {
                // The text is the ResponseCode string for the code followed by the code in
                // brackets, so code 1004 gives "<text>(1004)".
                retrievePasswordActivity.showResultDialog(false, ResponseCode.getCodeString(retrievePasswordActivity, commonResponse.getErrorCode()) + "(" + commonResponse.getErrorCode() + ")", null);
            }
        } else {
            // Reached for non-2xx statuses: the HTTP status message is put in brackets after
            // request_error.
            String message = TextUtil.concat(new StringBuilder().append(retrievePasswordActivity.getString(R.string.request_error)).append("("), httpResponse.message(),
                    ")");
            int i = RetrievePasswordActivity.DEFAULT_FLAG;
            retrievePasswordActivity.showResultDialog(false, message, null);
        }
    }

    @Override
    public final void onFailure(Call httpRequest, Throwable th) {
        int i = RetrievePasswordActivity.DEFAULT_FLAG;
        RetrievePasswordActivity retrievePasswordActivity = activity;
        LogUtil.debug(retrievePasswordActivity.TAG, "error = " + th.getMessage());
        // SocketTimeoutException is checked first because it is also an IOException. Any other
        // Throwable falls to unknown_error.
        if (th instanceof SocketTimeoutException) {
            retrievePasswordActivity.showResultDialog(false, retrievePasswordActivity.getString(R.string.request_timeout), null);
        } else if (th instanceof IOException) {
            retrievePasswordActivity.showResultDialog(false, retrievePasswordActivity.getString(R.string.network_error), null);
        } else {
            retrievePasswordActivity.showResultDialog(false, retrievePasswordActivity.getString(R.string.unknown_error), null);
        }
    }

}
