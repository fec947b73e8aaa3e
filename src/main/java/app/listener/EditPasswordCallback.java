/*
 * Turns Retrofit replies for the password-change screen into messages on that screen. For the
 * verification-code call, the reply also sets whether the send-code button is enabled, and every
 * such change is followed by refreshSendButton. Success means a non-null CommonResponse body with
 * error code 0. Any other code is turned into text by ResponseCode.getCodeString.
 */
package app.listener;

import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.ui.EditPasswordActivity;
import com.selviro.yinpage.R;
import databinding.ActivityEditPasswordBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.common.Logger;

/**
 * Mode 0 handles the verification-code request, any other mode the password change. onResponse
 * receives responses and onFailure failures.
 */
public final class EditPasswordCallback implements Callback {
    public final EditPasswordActivity activity;
    public final int mode;
    
    public EditPasswordCallback(EditPasswordActivity editPasswordActivity, int type) {
        this.mode = type;
        this.activity = editPasswordActivity;
    }

    @Override
    public void onResponse(Call call, Response response) {
        boolean enabled;
		switch (this.mode) {
			case 0:
				if (response.isSuccessful()) {
					CommonResponse commonResponse = (CommonResponse) response.body();
					Logger.info(this.activity.tag, "sendVerifyCode = " + commonResponse);
					// A successful HTTP reply with a null body shows nothing and leaves the button
					// as it was.
					if (commonResponse != null) {
						int errCode = commonResponse.getErrorCode();
						// With error code 0, the button is disabled and the activity's
						// countDownTimer is started before the success message is shown.
						if (errCode == 0) {
							((ActivityEditPasswordBinding) this.activity.binding).btnSendCode.setEnabled(false);
							this.activity.refreshSendButton();
							this.activity.countDownTimer.start();
							this.activity.showMessage(this.activity.getString(R.string.get_vcode_success), null);
							((ActivityEditPasswordBinding) this.activity.binding).btnSendCode.setEnabled(false);
							this.activity.refreshSendButton();
						} else {
							String codeString = ResponseCode.getCodeString(this.activity, errCode);
							// Error code 2014 keeps the button disabled; any other non-zero code
							// re-enables it so another code can be requested.
							if (errCode == 2014) {
								enabled = false;
							} else {
								enabled = true;
							}
							this.activity.showMessage(codeString, null);
							((ActivityEditPasswordBinding) this.activity.binding).btnSendCode.setEnabled(enabled);
							this.activity.refreshSendButton();
						}
					}
					return;
				} else {
					// A non-2xx HTTP reply shows the generic failure text and re-enables the
					// button.
					String strGetVcodeFailed = this.activity.getString(R.string.get_vcode_failed);
					this.activity.showMessage(strGetVcodeFailed, null);
					((ActivityEditPasswordBinding) this.activity.binding).btnSendCode.setEnabled(true);
					this.activity.refreshSendButton();
					return;
				}
		
			default:
				if (response.isSuccessful()) {
					CommonResponse commonResponse2 = (CommonResponse) response.body();
					// Only this path passes a callback to showMessage, an ActionCallback with id
					// 2; every other message in this class passes null.
					if (commonResponse2!=null && commonResponse2.getErrorCode() == 0) {
						this.activity.showMessage(this.activity.getString(R.string.modification_successful), new ActionCallback(2, this));
						return;
					}
					// A null body falls back to modification_failed; otherwise the returned error
					// code is turned into text.
					String codeString2 = commonResponse2 == null
							? this.activity.getString(R.string.modification_failed)
							: ResponseCode.getCodeString(this.activity, commonResponse2.getErrorCode());
					this.activity.showMessage(codeString2, null);
					return;
				}
				String strModificationFailed = this.activity.getString(R.string.modification_failed);
				this.activity.showMessage(strModificationFailed, null);
				return;
		
		}
	}

    @Override
    public void onFailure(Call call, Throwable tr) {
        switch (this.mode) {
            case 0:
                // Mode 0 re-enables the send button here.
                Logger.debug(this.activity.tag, "error = " + tr.getMessage());
                this.activity.showMessage(this.activity.getString(R.string.get_vcode_failed), null);
                ((ActivityEditPasswordBinding) this.activity.binding).btnSendCode.setEnabled(true);
                this.activity.refreshSendButton();
                return;
        
            default:
                // In the password-change mode, a transport failure only shows modification_failed
                // and changes no button.
                String strString = this.activity.getString(R.string.modification_failed);
                this.activity.showMessage(strString, null);
                return;
    
        }
    }
}
