/*
 * Handles the clicks on the phone-change screen of EditPhoneActivity, with variant choosing the
 * action: 0 closes the screen, 1 checks the entered code and phone and submits the change, 2
 * checks the phone and asks for a verification code, and any other value opens the country code
 * picker. Field checks run before any request. A failed check shows a failure dialog and returns
 * without touching the network. Both requests read the area code, phone and code fields from the
 * activity's binding and pass their results to callbacks built around the activity.
 */
package app.ui.listeners;

import android.view.View;

import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.StringUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.EditPhoneActivity;

import app.listener.ActionCallback;
import app.listener.ApiResponseCallback;
import app.viewmodel.ResultDispatcher;
import app.viewmodel2.UploadViewModel;
import app.viewmodel2.UserEditCallback;
import nb.EditPhoneBinding;
import dialog.CountryCodePickerDialog;
import app.navigation.ActivityNavigator;

/**
 * One instance is made per button, and the variant fixed at construction picks the branch in
 * onClick, so the same class serves several views.
 */
public final class EditPhoneClickListener implements View.OnClickListener {

    public final int variant;

    public final EditPhoneActivity activity;

    public EditPhoneClickListener(EditPhoneActivity editPhoneActivity, int variant) {
        this.variant = variant;
        this.activity = editPhoneActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int variant = this.variant;
        EditPhoneActivity editPhoneActivity = this.activity;
        switch (variant) {
            case 0: {
                int defaultValue = EditPhoneActivity.DEFAULT_VALUE;
                editPhoneActivity.finish();
                return;
            }
            case 1: {
                int defaultValue = EditPhoneActivity.DEFAULT_VALUE;
                String countryCode = String.valueOf(((EditPhoneBinding) editPhoneActivity.binding).tvAreaCode.getText());
                String phone = String.valueOf(((EditPhoneBinding) editPhoneActivity.binding).tvUserId.getText());
                String verifyCode = String.valueOf(((EditPhoneBinding) editPhoneActivity.binding).tvVcode.getText());
                // The code is only checked for being present; any non-empty text passes here.
                if (StringUtil.isNullOrEmpty(verifyCode)) {
                    editPhoneActivity.showResultDialog(false, editPhoneActivity.getString(R.string.vcode_format_error), null);
                    return;
                }
                // The phone must be exactly eleven digits: "12345678901" passes, while
                // "1234567890" or "123-4567890" fails.
                if (StringUtil.isNullOrEmpty(phone) || !StringUtil.isMatch(phone, "^\\d{11}$")) {
                    editPhoneActivity.showResultDialog(false, editPhoneActivity.getString(R.string.phone_format_error), null);
                    return;
                }
                UploadViewModel uploadViewModel = editPhoneActivity.phoneViewModel;
                ActionCallback actionCallback = new ActionCallback(28, editPhoneActivity);
                // The area label carries a plus sign, so "+44" is sent as "44".
                String plainCountryCode = countryCode.replace("+", "");
                uploadViewModel.repository.changePhone(plainCountryCode, phone, verifyCode).enqueue(new UserEditCallback(actionCallback, phone, 0));
                return;
            }
            case 2: {
                int defaultValue = EditPhoneActivity.DEFAULT_VALUE;
                String countryCode = String.valueOf(((EditPhoneBinding) editPhoneActivity.binding).tvAreaCode.getText());
                String phone = String.valueOf(((EditPhoneBinding) editPhoneActivity.binding).tvUserId.getText());
                if (StringUtil.isNullOrEmpty(phone) || !StringUtil.isMatch(phone, "^\\d{11}$")) {
                    editPhoneActivity.showResultDialog(false, editPhoneActivity.getString(R.string.phone_format_error), null);
                    return;
                }
                UploadViewModel uploadViewModel = editPhoneActivity.phoneViewModel;
                // Unlike case 1, the area code is sent as read, plus sign included, and the
                // request type is the string "3".
                String codeType = String.valueOf(3);
                String language = String.valueOf(ActivityNavigator.getLanguageCode(MultiLanguageUtils.getAppLocale(editPhoneActivity)));
                ApiResponseCallback apiResponseCallback = new ApiResponseCallback(7, editPhoneActivity);
                uploadViewModel.sendRequest(countryCode, phone, codeType, language, apiResponseCallback);
                return;
            }
            default:
                // The picker is created once and kept on the activity. isAdded stops a second show
                // while it is already attached, which a quick double tap would otherwise try.
                if (editPhoneActivity.viewModel == null) {
                    editPhoneActivity.viewModel = new CountryCodePickerDialog();
                }
                if (editPhoneActivity.viewModel.isAdded()) {
                    return;
                }
                CountryCodePickerDialog countryCodePickerDialog = editPhoneActivity.viewModel;
                // A fresh ResultDispatcher is attached on each showing, before show is called, so
                // it is in place when the dialog starts.
                countryCodePickerDialog.listenerState = new ResultDispatcher(10, editPhoneActivity);
                countryCodePickerDialog.show(editPhoneActivity.getSupportFragmentManager(), editPhoneActivity.className);
                return;
        }
    }
}
