/*
 * Listens to the record-summary screen's input and confirm dialogs. Confirming requests a summary,
 * and text that is not blank becomes the record's title. showError and updateEstimate close the
 * screen's loading dialog on failure or change its message.
 */
package app.listener;

import app.viewmodel.SummaryViewModel;
import com.selviro.ai.ui.RecordSummaryActivity;
import com.selviro.yinpage.R;
import databinding.RecordSummaryBinding;
import dialog.ConfirmListener;
import dialog.InputListener;
import app.assistant.dialog.ChatSession;
import app.audio.EntityRepository;
import app.audio.ExecutorHolder;

public final class RecordSummaryCallback implements InputListener, ConfirmListener {
    public final RecordSummaryActivity activity;

    public RecordSummaryCallback(RecordSummaryActivity recordSummaryActivity, int type) {
        this.activity = recordSummaryActivity;
    }

    @Override
    public void onCancel() {
    }

    /**
     * The loading dialog is dismissed before the failure result dialog is shown.
     */
    public void showError(String errorMsg) {
        RecordSummaryActivity recordSummaryActivity = this.activity;
        recordSummaryActivity.loadingDialog.dismiss();
        RecordSummaryActivity.showResultDialog(recordSummaryActivity, false, errorMsg);
    }

    public void updateEstimate(int estimatedDurationMs) {
        RecordSummaryActivity recordSummaryActivity = this.activity;
        recordSummaryActivity.getString(R.string.estimated_need);
        // Integer division: 125000 ms gives 125 s, that is 2 minutes and 5 seconds; values under
        // 1000 ms give 0 for both.
        int iTotalSeconds = estimatedDurationMs / 1000;
        int iMinutes = iTotalSeconds / 60;
        int iSeconds = iTotalSeconds % 60;
        if (iMinutes > 0) {
            recordSummaryActivity.getString(R.string.minute);
        }
        if (iSeconds > 0) {
            recordSummaryActivity.getString(R.string.second);
        }
        String strSummaryLoadingTip = recordSummaryActivity.getString(R.string.summary_loading_tip);
        ChatSession loadingDialog = recordSummaryActivity.loadingDialog;
        // The message is stored even when the dialog is not showing. The UI-thread task is posted
        // only when the dialog has a binding and is added.
        loadingDialog.message = strSummaryLoadingTip;
        if (loadingDialog.binding != null && loadingDialog.isAdded()) {
            loadingDialog.requireActivity().runOnUiThread(new com.galvozo.fota.c_2(22,loadingDialog));
        }
    }

    @Override
    public void onConfirm() {
        RecordSummaryActivity.requestSummary(this.activity);
    }

    @Override
    public void onInput(String text) {
        // When app.session.AppSession.isBlank(text) holds, nothing is saved and the title stays as it is.
        if (app.session.AppSession.isBlank(text)) {
            return;
        }
        RecordSummaryActivity recordSummaryActivity = this.activity;
        SummaryViewModel summaryViewModel = recordSummaryActivity.viewModel;
        if (!app.session.AppSession.isBlank(text)) {
            EntityRepository repository = ExecutorHolder.instance;
            long j = summaryViewModel.recordId;
            // The new title goes to the repository's execute together with the record id, and the
            // on-screen title is set afterwards in this method.
            repository.execute(j, new c3.h_2(repository, 28, text));
        }
        ((RecordSummaryBinding)recordSummaryActivity.binding).tvTitle.setText(text);
    }
}
