/*
 * Routes one click to one of many screen-closing actions: the int a picks the action and b is the
 * object it works on, cast to the type that action expects. Most actions finish an activity or
 * dismiss a dialog. A few first check state, such as the record session's confirmExit flag or the
 * web view's back history, or call a listener after dismissing. Both fields are final, so one
 * instance always runs the same action on the same object. A target of the wrong type for its code
 * throws ClassCastException only when clicked.
 */
package com.google.android.material.datepicker;

import android.view.View;

import app.ai.RtasrSession;


import app.assistant.dialog.CountryCodeDialog;
import app.assistant.dialog.RecordNameDialogFragment;
import assistant.RecordNameListener;

import app.device.listener.MusicObserver;

import app.ui.listeners.UserInfoMediaCallback;

import databinding.ActivityWebBinding;

import com.selviro.ai.ui.AuthDeviceListActivity;
import com.selviro.ai.ui.RecordActivity;
import com.selviro.ai.ui.SimulInterpListActivity;
import com.selviro.ai.ui.WebActivity;
import com.selviro.lib.util.ContextUtil;
import com.selviro.yinpage.ui.AboutActivity;
import com.selviro.yinpage.ui.CallStatusActionActivity;
import com.selviro.yinpage.ui.DeviceSelectActivity;
import com.selviro.yinpage.ui.FaqListActivity;
import com.selviro.yinpage.ui.FeedbackListActivity;
import com.selviro.yinpage.ui.KeyFunctionActivity;
import com.selviro.yinpage.ui.LDACActivity;
import com.selviro.yinpage.ui.ProductInfoListActivity;
import com.selviro.yinpage.ui.VideoListActivity;

import dialog.ConfirmDialog;
import dialog.CountryCodePickerDialog;
import dialog.DatePickerDialog;
import dialog.DeviceInfoDialog;
import dialog.ErrorDialog;
import dialog.TimerDialog;
import dialog.UserInfoDialog;

import androidx.work.WorkManager;



public final class s_2 implements View.OnClickListener {

    /** Selects which click action this listener performs. */
    public final int a;
    /** The object the selected action works on. */
    public final Object b;

    /**
     * Any code and target are accepted here; the pairing is checked only by the cast in onClick,
     * so a mismatch fails at click time, not at construction.
     */
    public s_2(int type, Object target) {
        this.a = type;
        this.b = target;
    }

    @Override
    public void onClick(View v) {
        // Codes 6 to 27 each expect one target type; every other code, including 0 to 5 and
        // negatives, falls through to the ErrorDialog cast in default.
        switch (a) {
            case 6:
                AuthDeviceListActivity authActivity = (AuthDeviceListActivity) b;
                authActivity.finish();
                break;
            case 7:
                RecordActivity recordActivity = (RecordActivity) b;
                RtasrSession session = recordActivity.viewModel.session;
                boolean shouldConfirm;
                // Both arms read confirmExit, so the flag alone decides: status 0 or 3 with
                // confirmExit true both show the tip dialog.
                switch (session.status) {
                    case 0:
                        shouldConfirm = session.confirmExit;
                        break;
                    default:
                        shouldConfirm = session.confirmExit;
                        break;
                }

                if (shouldConfirm) {
                    recordActivity.showTipDialog();
                    // Returning here keeps the activity open; finish() below runs only when no
                    // confirmation is needed.
                    return;
                }
                recordActivity.finish();
                break;
            case 8:
                SimulInterpListActivity interpActivity = (SimulInterpListActivity) b;
                interpActivity.finish();
                break;
            case 9:
                WebActivity webActivity = (WebActivity) b;
                // Back clicks walk the web view history first: with two pages behind the current
                // one, the first two clicks each go back a page and the third finishes the
                // activity.
                if (((ActivityWebBinding) webActivity.binding).webView.canGoBack()) {
                    ((ActivityWebBinding) webActivity.binding).webView.goBack();
                } else {
                    webActivity.finish();
                }
                break;
            case 10:
                CountryCodeDialog countryCodeDialog = (CountryCodeDialog) b;
                countryCodeDialog.dismiss();
                break;
            case 11:
                RecordNameDialogFragment recordNameDialogFragment = (RecordNameDialogFragment) b;
                // The dialog is dismissed before onConfirm runs, so the listener sees it already
                // closing; with a null listener the click only dismisses.
                recordNameDialogFragment.dismiss();
                RecordNameListener listener = recordNameDialogFragment.listener;
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            case 12:
                AboutActivity aboutActivity = (AboutActivity) b;
                aboutActivity.finish();
                break;
            case 13:
                CallStatusActionActivity callStatusActivity = (CallStatusActionActivity) b;
                callStatusActivity.finish();
                break;
            case 14:
                DeviceSelectActivity deviceSelectActivity = (DeviceSelectActivity) b;
                deviceSelectActivity.finish();
                break;
            case 15:
                FaqListActivity faqListActivity = (FaqListActivity) b;
                faqListActivity.finish();
                break;
            case 16:
                FeedbackListActivity feedbackActivity = (FeedbackListActivity) b;
                feedbackActivity.finish();
                break;
            case 17:
                KeyFunctionActivity keyFunctionActivity = (KeyFunctionActivity) b;
                keyFunctionActivity.finish();
                break;
            case 18:
                LDACActivity ldacActivity = (LDACActivity) b;
                ldacActivity.finish();
                break;
            case 19:
                ProductInfoListActivity productInfoActivity = (ProductInfoListActivity) b;
                productInfoActivity.finish();
                break;
            case 20:
                VideoListActivity videoActivity = (VideoListActivity) b;
                videoActivity.finish();
                break;
            case 21:
                // A second WebActivity class, distinct from case 9's; it finishes at once without
                // consulting any web history.
                com.selviro.yinpage.ui.WebActivity appWebActivity =
                        (com.selviro.yinpage.ui.WebActivity) b;
                appWebActivity.finish();
                break;
            case 22:
                CountryCodePickerDialog pickerDialog = (CountryCodePickerDialog) b;
                pickerDialog.dismiss();
                break;
            case 23:
                DatePickerDialog datePickerDialog = (DatePickerDialog) b;
                datePickerDialog.dismiss();
                break;
            case 24:
                DeviceInfoDialog deviceInfoDialog = (DeviceInfoDialog) b;
                // Unlike the other dialog cases, this one calls only cancelDismissTimer and not
                // dismiss().
                deviceInfoDialog.cancelDismissTimer();
                break;
            case 25:
                UserInfoDialog userInfoDialog = (UserInfoDialog) b;
                // Dismissal comes first; onCancel fires afterwards and only when a callback was
                // set.
                userInfoDialog.dismiss();
                UserInfoMediaCallback userInfoCallback = userInfoDialog.listener;
                if (userInfoCallback != null) {
                    userInfoCallback.onCancel();
                }
                break;
            case 26:
                ConfirmDialog confirmDialog = (ConfirmDialog) b;
                confirmDialog.dismiss();
                break;
            case 27:
                TimerDialog timerDialog = (TimerDialog) b;
                timerDialog.dismiss();
                // With no observer set, the dialog just closes and no work is cancelled.
                MusicObserver observer = timerDialog.observer;
                if (observer != null) {
                    // getClass() throws NullPointerException when the fragment has no view model, so the
                    // subscription below is made only when it is set.
                    observer.fragment.viewModel.getClass();
                    // Every pending work request (the sleep timer's stop-music worker) is cancelled.
                    WorkManager.getInstance(ContextUtil.getAppContext()).cancelAllWork();
                }
                break;
            default:
                // Reached by any code outside 6 to 27; b must then be an ErrorDialog or the cast
                // throws ClassCastException.
                ErrorDialog errorDialog = (ErrorDialog) b;
                errorDialog.dismiss();
                break;
        }
    }
}
