/*
 * Turns the outcome of the password reset request into one result dialog on
 * RetrievePasswordActivity. onResponse covers replies from the server. A success status with a
 * body whose error code is 0 shows the success text and is the only path that passes a callback to
 * the dialog. A missing body, a non-zero code or a non-success status each show an error text.
 * onFailure covers requests that got no reply and picks the text from the exception type. Each
 * path makes exactly one showResultDialog call.
 */
package app.ui.listener2;

import app.ui.listener.ActionCallbacks;
import app.util.TextUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.response.CommonResponse;
import com.selviro.yinpage.data.response.ResponseCode;
import com.selviro.yinpage.ui.RetrievePasswordActivity;

import java.io.IOException;
import java.net.SocketTimeoutException;

/** Handles the answer to the request that resets the password. */
public final class RetrievePasswordResultCallback implements retrofit2.Callback {
    /**
     * Screen that shows every dialog.
     */
    public final RetrievePasswordActivity activity;

    public RetrievePasswordResultCallback(RetrievePasswordActivity retrievePasswordActivity) {
        this.activity = retrievePasswordActivity;
    }

    @Override
    public void onResponse(retrofit2.Call httpRequest, retrofit2.Response httpResponse) {
        // Every branch inside this block returns, so the code after it runs only for a non-success
        // HTTP status.
        if (httpResponse.isSuccessful()) {
            CommonResponse commonResponse = (CommonResponse) httpResponse.body();
            if (commonResponse == null) {
                RetrievePasswordActivity retrievePasswordActivity0 = this.activity;
                retrievePasswordActivity0.showResultDialog(false, retrievePasswordActivity0.getString(R.string.unknown_error), null);
                return;
            } else if (commonResponse.getErrorCode() != 0) {
                RetrievePasswordActivity retrievePasswordActivity = this.activity;
                retrievePasswordActivity.showResultDialog(false, ResponseCode.getCodeString(retrievePasswordActivity, commonResponse.getErrorCode()), null);
                return;
            } else {
                RetrievePasswordActivity retrievePasswordActivity2 = this.activity;
                // ActionCallbacks(11, this) is the third dialog argument only on success; all
                // failure dialogs pass null.
                retrievePasswordActivity2.showResultDialog(true, retrievePasswordActivity2.getString(R.string.retrieve_password_success), new ActionCallbacks(11, this));
                return;
            }
        }
        // For example, a reply with message "Not Found" shows the request_error text followed by
        // "(Not Found)".
        RetrievePasswordActivity retrievePasswordActivity3 = this.activity;
        retrievePasswordActivity3.showResultDialog(false, TextUtil.appendAndBuild(new StringBuilder().append(this.activity.getString(R.string.request_error)).append("("), httpResponse.message(), ")"), null);
    }

    @Override
    public void onFailure(retrofit2.Call httpRequest, Throwable th) {
        RetrievePasswordActivity retrievePasswordActivity = this.activity;
        int i10 = RetrievePasswordActivity.DEFAULT_FLAG;
        LogUtil.debug(retrievePasswordActivity.TAG, "error = " + th.getMessage());
        // SocketTimeoutException is a subclass of IOException, so it must be tested first or a
        // timeout would show network_error; any other Throwable falls to unknown_error.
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
