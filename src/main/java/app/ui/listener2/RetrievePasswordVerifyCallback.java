/*
 * Turns the outcome of the request that sends a verification code into a result dialog on
 * RetrievePasswordActivity. It follows the same branches as the password reset callback, with
 * three differences. The body is logged before it is checked. A non-zero error code has its number
 * appended in brackets. Success disables the get-code button and calls start on the activity's
 * mListener before the success dialog, and passes no callback to it. Transport failures are mapped
 * to timeout, network or unknown texts in onFailure.
 */
package app.ui.listener2;

import databinding.RetrievePasswordBinding;
import app.util.TextUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.response.CommonResponse;
import com.selviro.yinpage.data.response.ResponseCode;
import com.selviro.yinpage.ui.RetrievePasswordActivity;

import java.io.IOException;
import java.net.SocketTimeoutException;

/** Handles the answer to the request that sends a verification code. */
public final class RetrievePasswordVerifyCallback implements retrofit2.Callback {
    /**
     * Screen whose binding, mListener and dialogs this callback uses.
     */
    public final RetrievePasswordActivity activity;

    public RetrievePasswordVerifyCallback(RetrievePasswordActivity retrievePasswordActivity) {
        this.activity = retrievePasswordActivity;
    }

    @Override
    public void onResponse(retrofit2.Call httpRequest, retrofit2.Response httpResponse) {
        // When httpResponse.a() is false the body is never read and the dialog shows request_error
        // followed by httpResponse.message() in brackets.
        if (httpResponse.isSuccessful()) {
            CommonResponse commonResponse = (CommonResponse) httpResponse.body();
            int i10 = RetrievePasswordActivity.DEFAULT_FLAG;
            // Logged before the null check, so a missing body is logged as "sendVerifyCode =
            // null".
            LogUtil.info(this.activity.TAG, "sendVerifyCode = " + commonResponse);
            if (commonResponse == null) {
                RetrievePasswordActivity retrievePasswordActivity0 = this.activity;
                retrievePasswordActivity0.showResultDialog(false, retrievePasswordActivity0.getString(R.string.unknown_error), null);
            } else if (commonResponse.getErrorCode() != 0) {
                RetrievePasswordActivity retrievePasswordActivity = this.activity;
                // For example, error code 1003 shows the text ResponseCode gives for 1003,
                // followed by "(1003)".
                retrievePasswordActivity.showResultDialog(false, ResponseCode.getCodeString(retrievePasswordActivity, commonResponse.getErrorCode()) + "(" + commonResponse.getErrorCode() + ")", null);
            } else {
                ((RetrievePasswordBinding) this.activity.binding).tvGetVcode.setEnabled(false);
                // Runs only when the error code is 0; the button is disabled just before
                // mListener.start(), so a failed request leaves the button usable.
                this.activity.mListener.start();
                RetrievePasswordActivity retrievePasswordActivity2 = this.activity;
                retrievePasswordActivity2.showResultDialog(true, retrievePasswordActivity2.getString(R.string.get_vcode_success), null);
            }
        } else {
            RetrievePasswordActivity retrievePasswordActivity3 = this.activity;
            retrievePasswordActivity3.showResultDialog(false, TextUtil.appendAndBuild(new StringBuilder().append(this.activity.getString(R.string.request_error)).append("("), httpResponse.message(), ")"), null);
        }
    }

    @Override
    public void onFailure(retrofit2.Call httpRequest, Throwable th) {
        RetrievePasswordActivity retrievePasswordActivity = this.activity;
        int i10 = RetrievePasswordActivity.DEFAULT_FLAG;
        LogUtil.debug(retrievePasswordActivity.TAG, "error = " + th.getMessage());
        // Tested before IOException because SocketTimeoutException extends it; reversing the order
        // would report timeouts as network errors.
        if (th instanceof SocketTimeoutException) {
            RetrievePasswordActivity retrievePasswordActivity2 = this.activity;
            retrievePasswordActivity2.showResultDialog(false, retrievePasswordActivity2.getString(R.string.request_timeout), null);
        } else if (th instanceof IOException) {
            RetrievePasswordActivity retrievePasswordActivity3 = this.activity;
            retrievePasswordActivity3.showResultDialog(false, retrievePasswordActivity3.getString(R.string.network_error), null);
        } else {
            RetrievePasswordActivity retrievePasswordActivity4 = this.activity;
            retrievePasswordActivity4.showResultDialog(false, retrievePasswordActivity4.getString(R.string.unknown_error), null);
        }
    }
}
