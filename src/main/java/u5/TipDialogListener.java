package u5;

import com.selviro.ai.ui.AIChatCallActivity;

import dialog.ConfirmListener;

/** Kind 2: leaving the AI call is confirmed: the call ends (and is summarised) and the screen closes. */
public final class TipDialogListener implements ConfirmListener {
    public final int kind;
    public final AIChatCallActivity activity;

    public TipDialogListener(int kind, AIChatCallActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.chatCallViewModel.repository.hangUp();
        activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
