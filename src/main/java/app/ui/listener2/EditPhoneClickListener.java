/*
 * Routes clicks from four controls on the change-phone screen by the type fixed at construction.
 * Type 0 closes the screen, 1 checks the entered code and phone number and sends the phone change,
 * 2 checks the number and asks the phone view model to send a verification code, and any other
 * type shows the country code picker. A failed check shows an error dialog and stops there. The
 * activity's binding and phoneViewModel are read, and its phoneBinder is read and also written.
 */
package app.ui.listener2;

import android.view.View;

import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.StringUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.EditPhoneActivity;

import nb.EditPhoneBinding;
import app.device.control.ResponseHandler;
import app.dialog.CountryCodeDialog;
import app.graphics.CallbackDispatcher;
import app.ui.listener.ActionCallbacks;
import app.viewmodel.ImageUploadViewModel;
import app.viewmodel.UserActionCallback;

public final class EditPhoneClickListener implements View.OnClickListener {
    public final int type;
    public final EditPhoneActivity activity;

    public EditPhoneClickListener(EditPhoneActivity editPhoneActivity, int i) {
        this.type = i;
        this.activity = editPhoneActivity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        EditPhoneActivity editPhoneActivity = activity;
        switch (type) {
            case 0:
                {
                    int i = EditPhoneActivity.DEFAULT_MODE;
                    editPhoneActivity.finish();
                    return;
                }
            case 1:
                {
                    int i = EditPhoneActivity.DEFAULT_MODE;
                    String countryCode = String.valueOf(((EditPhoneBinding) editPhoneActivity.binding).tvAreaCode.getText());
                    String phone = String.valueOf(((EditPhoneBinding) editPhoneActivity.binding).tvUserId.getText());
                    String vcode = String.valueOf(((EditPhoneBinding) editPhoneActivity.binding).tvVcode.getText());
                    // The code is checked before the number, so an empty code with a bad number
                    // shows only the code error. The code only has to be non-empty.
                    if (StringUtil.isNullOrEmpty(vcode)) {
                        editPhoneActivity.showResultDialog(false, editPhoneActivity.getString(R.string.vcode_format_error), null);
                    } else if (!StringUtil.isNullOrEmpty(phone) && StringUtil.isMatch(phone, "^\\d{11}$")) {
                        ImageUploadViewModel viewModel = editPhoneActivity.phoneViewModel;
                        CallbackDispatcher dispatcher = new CallbackDispatcher(11, editPhoneActivity);
                        // The area code field shows a leading plus sign that the API receives
                        // without it, so "+44" becomes "44".
                        String code = countryCode.replace("+", "");
                        viewModel.api.changePhone(code, phone, vcode).enqueue(new UserActionCallback(dispatcher, phone, 0));
                    } else {
                        editPhoneActivity.showResultDialog(false, editPhoneActivity.getString(R.string.phone_format_error), null);
                    }
                    return;
                }
            case 2:
                {
                    int i = EditPhoneActivity.DEFAULT_MODE;
                    String countryCode = String.valueOf(((EditPhoneBinding) editPhoneActivity.binding).tvAreaCode.getText());
                    String phone = String.valueOf(((EditPhoneBinding) editPhoneActivity.binding).tvUserId.getText());
                    if (!StringUtil.isNullOrEmpty(phone) && StringUtil.isMatch(phone, "^\\d{11}$")) {
                        // Unlike the phone change in type 1, the area code is passed here as
                        // shown, with its plus sign. The third argument is the fixed string "3".
                        editPhoneActivity.phoneViewModel.submit(countryCode, phone, String.valueOf(3),
                                String.valueOf(com.bumptech.glide.c_2.F(MultiLanguageUtils.getAppLocale(editPhoneActivity))),
                                new ResponseHandler(2, editPhoneActivity));
                    } else {
                        editPhoneActivity.showResultDialog(false, editPhoneActivity.getString(R.string.phone_format_error), null);
                    }
                    return;
                }
            default:
                // The picker dialog is created on first use and kept on the activity, so later
                // clicks reuse the same instance.
                if (editPhoneActivity.phoneBinder == null) {
                    editPhoneActivity.phoneBinder = new CountryCodeDialog();
                }
                // Showing is skipped while the dialog is already added, so repeated clicks don't
                // add it twice. Its helper is set anew before each show.
                if (!editPhoneActivity.phoneBinder.isAdded()) {
                    CountryCodeDialog countryCodeDialog = editPhoneActivity.phoneBinder;
                    countryCodeDialog.helper = new ActionCallbacks(9, editPhoneActivity);
                    countryCodeDialog.showDialog(editPhoneActivity.fragmentManager(), editPhoneActivity.TAG);
                }
                return;
        }
    }

}
