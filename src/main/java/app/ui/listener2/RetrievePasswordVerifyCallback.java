package app.ui.listener2;

import app.databinding.RetrievePasswordBinding;
import app.util.TextUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.response.CommonResponse;
import com.selviro.yinpage.data.response.ResponseCode;
import com.selviro.yinpage.ui.RetrievePasswordActivity;

import java.io.IOException;
import java.net.SocketTimeoutException;

/** Handles the answer to the request that sends a verification code. */
public final class RetrievePasswordVerifyCallback implements ka.g_2 {
    public final RetrievePasswordActivity activity;

    public RetrievePasswordVerifyCallback(RetrievePasswordActivity retrievePasswordActivity) {
        this.activity = retrievePasswordActivity;
    }

    @Override
    public void a(ka.d_2 httpRequest, ka.s0_2 httpResponse) {
        // When httpResponse.a() is false the body is never read and the dialog shows request_error
        // followed by httpResponse.a.d in brackets.
        if (httpResponse.a()) {
            CommonResponse commonResponse = (CommonResponse) httpResponse.b;
            int i10 = RetrievePasswordActivity.DEFAULT_FLAG;
            LogUtil.info(this.activity.TAG, "sendVerifyCode = " + commonResponse);
            // A missing body counts as an unknown error, not as success.
            if (commonResponse == null) {
                RetrievePasswordActivity retrievePasswordActivity0 = this.activity;
                retrievePasswordActivity0.showResultDialog(false, retrievePasswordActivity0.getString(R.string.unknown_error), null);
            } else if (commonResponse.getErrorCode() != 0) {
                RetrievePasswordActivity retrievePasswordActivity = this.activity;
                // Any non-zero code fails; the text is the mapped message plus the raw code, so
                // code 1003 shows its message followed by "(1003)".
                retrievePasswordActivity.showResultDialog(false, ResponseCode.getCodeString(retrievePasswordActivity, commonResponse.getErrorCode()) + "(" + commonResponse.getErrorCode() + ")", null);
            } else {
                ((RetrievePasswordBinding) this.activity.binding).getCodeButton.setEnabled(false);
                // The button is disabled and actionListener started only after a zero error code,
                // so a failed request leaves the button usable.
                this.activity.actionListener.start();
                RetrievePasswordActivity retrievePasswordActivity2 = this.activity;
                retrievePasswordActivity2.showResultDialog(true, retrievePasswordActivity2.getString(R.string.get_vcode_success), null);
            }
        } else {
            RetrievePasswordActivity retrievePasswordActivity3 = this.activity;
            retrievePasswordActivity3.showResultDialog(false, TextUtil.appendAndBuild(new StringBuilder().append(this.activity.getString(R.string.request_error)).append("("), httpResponse.a.d, ")"), null);
        }
    }

    @Override
    public void b(ka.d_2 httpRequest, Throwable th) {
        RetrievePasswordActivity retrievePasswordActivity = this.activity;
        int i10 = RetrievePasswordActivity.DEFAULT_FLAG;
        LogUtil.debug(retrievePasswordActivity.TAG, "error = " + th.getMessage());
        // SocketTimeoutException is an IOException, so it must be tested first or timeouts would
        // show network_error.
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
