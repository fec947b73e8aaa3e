/*
 * Handles the three options of a popup menu on the record summary screen, chosen by type: 0 opens
 * a dialog to rename the record, 1 asks to confirm deletion, and any other value asks to confirm
 * re-summarizing. Each branch first dismisses the popup, then fills in and shows a dialog fragment
 * held by the activity. The activity owns those dialogs; this listener only sets their text and
 * callbacks before showing them.
 */
package app.listener;

import android.view.View;
import android.widget.PopupWindow;

import app.assistant.dialog.ConfirmDialogFragment;
import app.assistant.dialog.RecordNameDialogFragment;
import com.selviro.ai.ui.RecordSummaryActivity;
import com.selviro.yinpage.R;

public final class RecordPopupClickListener implements View.OnClickListener {
    public final int type;
    public final RecordSummaryActivity activity;
    public final PopupWindow popupWindow;

    public RecordPopupClickListener(RecordSummaryActivity recordSummaryActivity, PopupWindow popupWindow, int i) {
        this.type = i;
        this.activity = recordSummaryActivity;
        this.popupWindow = popupWindow;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                RecordSummaryActivity recordSummaryActivity = this.activity;
                PopupWindow popupWindow = this.popupWindow;
                int i2 = RecordSummaryActivity.STATE_INIT;
                recordSummaryActivity.getClass();
                // The popup is dismissed before the isAdded check, so it closes even when the
                // dialog is already open and nothing else happens.
                popupWindow.dismiss();
                RecordNameDialogFragment recordNameDialogFragment = recordSummaryActivity.moreDialog;
                // A tap while the rename dialog is already added is ignored, so its fields and
                // callback are not replaced under an open dialog.
                if (!recordNameDialogFragment.isAdded()) {
                    recordNameDialogFragment.title = recordSummaryActivity.getString(R.string.record_name);
                    recordNameDialogFragment.hint = recordSummaryActivity.getString(R.string.please_input_record_name);
                    // Saving the name goes to a RecordSummaryCallback of type 1, the same class
                    // the re-summary branch uses with type 2.
                    recordNameDialogFragment.callback = new RecordSummaryCallback(recordSummaryActivity, 1);
                    recordNameDialogFragment.show(recordSummaryActivity.getSupportFragmentManager(), recordSummaryActivity.tag);
                    return;
                }
                return;
            case 1:
                RecordSummaryActivity recordSummaryActivity2 = this.activity;
                PopupWindow popupWindow2 = this.popupWindow;
                int i3 = RecordSummaryActivity.STATE_INIT;
                recordSummaryActivity2.getClass();
                popupWindow2.dismiss();
                // tipDialog is shared between delete, re-summary and the summary's result. Its
                // icon, title, message and listener are overwritten each time, so the option that
                // opened it last decides what it shows and what confirming does.
                ConfirmDialogFragment confirmDialogFragment = recordSummaryActivity2.tipDialog;
                if (!confirmDialogFragment.isAdded()) {
                    // The icon is cleared explicitly so that no icon set by an earlier use of the
                    // shared dialog stays visible.
                    confirmDialogFragment.iconRes = 0;
                    confirmDialogFragment.title = recordSummaryActivity2.getString(R.string.tip);
                    confirmDialogFragment.message = recordSummaryActivity2.getString(R.string.delete_confirm_tip);
                    // Confirming deletion runs a RecordSummaryProgressListener, not a
                    // RecordSummaryCallback like the other two options.
                    confirmDialogFragment.listener = new RecordSummaryProgressListener(recordSummaryActivity2);
                    confirmDialogFragment.show(recordSummaryActivity2.getSupportFragmentManager(), recordSummaryActivity2.tag);
                    return;
                }
                return;
            default:
                RecordSummaryActivity recordSummaryActivity3 = this.activity;
                PopupWindow popupWindow3 = this.popupWindow;
                int i4 = RecordSummaryActivity.STATE_INIT;
                recordSummaryActivity3.getClass();
                popupWindow3.dismiss();
                ConfirmDialogFragment confirmDialogFragment2 = recordSummaryActivity3.tipDialog;
                if (!confirmDialogFragment2.isAdded()) {
                    confirmDialogFragment2.iconRes = 0;
                    confirmDialogFragment2.title = recordSummaryActivity3.getString(R.string.tip);
                    confirmDialogFragment2.message = recordSummaryActivity3.getString(R.string.re_summary_confirm_tip);
                    // Confirming re-summary runs a RecordSummaryCallback of type 2 on the
                    // activity.
                    confirmDialogFragment2.listener = new RecordSummaryCallback(recordSummaryActivity3, 2);
                    confirmDialogFragment2.show(recordSummaryActivity3.getSupportFragmentManager(), recordSummaryActivity3.tag);
                    return;
                }
                return;
        }
    }
}
