package actions;

import androidx.appcompat.widget.SearchView;

import app.dialog.CountryCodeDialog;
import dialog.CountryCodePickerDialog;
import app.ui.listeners.FirmwareUpgradeListener;

import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.ui.EditPhoneActivity;
import com.selviro.yinpage.ui.FirmwareUpgradeActivity;

/**
 * Search box listener of the country code dialog: every change of the query filters the list;
 * submitting does nothing more. kind 11 is the country code dialog, kind 4 the country code
 * picker dialog.
 * kind 5 answers the edit-phone success dialog (target: the app.graphics.CallbackDispatcher of
 * kind 11 holding the EditPhoneActivity): closing it closes the screen. kind 8 (target: the
 * FirmwareUpgradeActivity) hands the legacy OTA events to the firmware screen.
 */
public final class ActionListener implements SearchView.OnQueryTextListener, dialog.ConfirmCallback, IUpgradeCallback {
    public final int kind;
    public final Object target;

    public ActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (kind == 11) {
            CountryCodeDialog.filterCountries((CountryCodeDialog) target, newText);
            return true;
        }
        if (kind == 4) {
            CountryCodePickerDialog.filterCountries((CountryCodePickerDialog) target, newText);
            return true;
        }
        return false;
    }

    /** Kind 5: the phone number was changed; the edit-phone screen closes. */
    @Override
    public void onConfirm() {
        ((EditPhoneActivity) ((app.graphics.CallbackDispatcher) target).target).finish();
    }

    @Override
    public void onCancel() {
        onConfirm();
    }

    private FirmwareUpgradeActivity screen() {
        return (FirmwareUpgradeActivity) target;
    }

    @Override
    public void onStartOTA() {
        LogUtil.info(screen().className, "onStartOTA");
        screen().viewModel.otaRunning = true;
    }

    @Override
    public void onNeedReconnect(String address, boolean isBtOff) {
        LogUtil.info(screen().className, "onNeedReconnect " + address);
    }

    @Override
    public void onProgress(int type, float progress) {
        new FirmwareUpgradeListener(screen()).onOtaProgress(type, progress);
    }

    @Override
    public void onStopOTA() {
        new FirmwareUpgradeListener(screen()).onOtaStopped();
        screen().viewModel.otaRunning = false;
    }

    @Override
    public void onCancelOTA() {
        LogUtil.info(screen().className, "onCancelOTA");
        screen().showUpgradeResult(null);
        screen().viewModel.otaRunning = false;
    }

    @Override
    public void onError(BaseError error) {
        new FirmwareUpgradeListener(screen()).onOtaError(4);
        screen().viewModel.otaRunning = false;
    }
}
