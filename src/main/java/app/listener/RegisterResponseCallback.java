package app.listener;

import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.ui.RegisterActivity;
import com.selviro.yinpage.R;

import app.assistant.dialog.ActionCallback;
import databinding.RegisterBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answers of the register screen's requests: mode 0 the verification code, any other mode the
 * registration. After a successful registration, closing the tip returns to the login screen.
 */
public final class RegisterResponseCallback implements Callback, ActionCallback {
    public final RegisterActivity activity;
    public final int mode;

    public RegisterResponseCallback(RegisterActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResponse(Call call, Response response) {
        CommonResponse body = response.isSuccessful() ? (CommonResponse) response.body() : null;
        if (body == null) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        int errCode = body.getErrorCode();
        if (mode == 0) {
            // The code button stays off after a sent code; any error turns it on again.
            ((RegisterBinding) activity.binding).tvGetVcode.setEnabled(errCode != 0);
            activity.updateVcodeButtonColor();
            activity.showTipDialog(errCode == 0 ? activity.getString(R.string.get_vcode_success)
                    : ResponseCode.getCodeString(activity, errCode), null);
            return;
        }
        if (errCode == 0) {
            activity.showTipDialog(activity.getString(R.string.register_success), this);
        } else {
            activity.showTipDialog(ResponseCode.getCodeString(activity, errCode), null);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (mode == 0) {
            ((RegisterBinding) activity.binding).tvGetVcode.setEnabled(true);
            activity.updateVcodeButtonColor();
            activity.showTipDialog(activity.getString(R.string.get_vcode_failed), null);
        } else {
            activity.showTipDialog(activity.getString(R.string.register_fail), null);
        }
    }

    /** OK on the success tip: back to the login screen. */
    @Override
    public void onConfirm() {
        if (mode != 0) {
            activity.finish();
        }
    }

    @Override
    public void onCancel() {
    }
}
