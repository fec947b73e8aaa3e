/*
 * Handles three clicks on the edit-email screen, chosen by type: 0 closes the activity, 1 checks
 * the email and code inputs and submits an email update through the account API, and any other
 * value checks the email and starts a login with it. A failed check shows an error string on the
 * activity and returns before any request. Results come back asynchronously through the callbacks
 * handed to the view model.
 */
package app.listener;

import android.view.View;

import ab.EditEmailBinding;
import com.selviro.ai.ui.EditEmailActivity;
import com.selviro.yinpage.R;
import app.callbacks.ResultDispatcher;
import app.viewmodel.AccountRequestCallback;
import app.viewmodel.AccountViewModel;
import app.session.AppSession;
import util.DeviceUtil;
import util.StringUtils;

public final class EditEmailClickListener implements View.OnClickListener {
    public final int type;
    public final EditEmailActivity activity;

    public EditEmailClickListener(EditEmailActivity editEmailActivity, int i) {
        this.type = i;
        this.activity = editEmailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                int i0 = EditEmailActivity.REQUEST_CODE;
                this.activity.finish();
                return;
            case 1:
                EditEmailActivity editEmailActivity = this.activity;
                int i = EditEmailActivity.REQUEST_CODE;
                String valueOf = String.valueOf(((EditEmailBinding) editEmailActivity.binding).emailInput.getText());
                String valueOf2 = String.valueOf(((EditEmailBinding) editEmailActivity.binding).codeInput.getText());
                // The code is checked before the email, so with both fields empty the user sees
                // only the missing-code error.
                if (AppSession.isEmpty(valueOf2)) {
                    editEmailActivity.showError(editEmailActivity.getString(R.string.please_input_vcode), null);
                    return;
                } else if (!AppSession.matches(valueOf, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                    editEmailActivity.showError(editEmailActivity.getString(R.string.email_format_error), null);
                    return;
                } else {
                    // The ResultDispatcher built here, with type 14, wraps the activity and
                    // receives the update's outcome.
                    AccountViewModel accountViewModel = editEmailActivity.viewModel;
                    ResultDispatcher resultDispatcher = new ResultDispatcher(14, editEmailActivity);
                    accountViewModel.getClass();
                    String phone = "".replace("+", "");
                    // The call is enqueued rather than run in place, and AccountRequestCallback
                    // also carries the entered email into the result handling.
                    accountViewModel.api.updateEmail(phone, valueOf, valueOf2).enqueue(new AccountRequestCallback(resultDispatcher, valueOf, 1));
                    return;
                }
            default:
                EditEmailActivity editEmailActivity2 = this.activity;
                int i2 = EditEmailActivity.REQUEST_CODE;
                String valueOf3 = String.valueOf(((EditEmailBinding) editEmailActivity2.binding).emailInput.getText());
                if (!AppSession.matches(valueOf3, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                    editEmailActivity2.showError(editEmailActivity2.getString(R.string.email_format_error), null);
                    return;
                } else {
                    // The arguments are an empty string, the email, the literal "3", and a hash of
                    // the device id as a string; the reply reaches the activity through an
                    // ApiResponseCallback of type 1.
                    editEmailActivity2.viewModel.login("", valueOf3, String.valueOf(3), String.valueOf(StringUtils.toHash(DeviceUtil.getDeviceId(editEmailActivity2))), new ApiResponseCallback(1, editEmailActivity2));
                    return;
                }
        }
    }
}
