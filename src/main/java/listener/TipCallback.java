package listener;

import com.selviro.ai.ui.CardRecordActivity;

import dialog.ConfirmListener;

/**
 * Answers of the AI tip dialogs, chosen by kind. Kind 13: leaving the card recorder during a take
 * stops and drops the take and closes the screen. Kind 10 is a plain tip that only informs.
 */
public final class TipCallback implements ConfirmListener {
    public final int kind;
    public final Object target;

    public TipCallback(int kind) {
        this(kind, null);
    }

    public TipCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConfirm() {
        if (kind == 13) {
            CardRecordActivity activity = (CardRecordActivity) target;
            if (activity.viewModel != null && activity.viewModel.recordSession != null) {
                activity.viewModel.recordSession.release();
                activity.viewModel.recordSession.file.delete();
                activity.viewModel.recordSession = null;
            }
            activity.finish();
        }
    }

    @Override
    public void onCancel() {
        // Cancel keeps the screen (and any take) as it was.
    }
}
