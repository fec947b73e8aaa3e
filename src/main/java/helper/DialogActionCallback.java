package helper;

import app.assistant.dialog.ActionCallback;

import com.selviro.ai.ui.SimulInterpActivity;

/**
 * Answers of the AI screens' confirm dialogs, chosen by kind. Kind 12: leaving the simultaneous
 * interpretation screen while it records stops the recording first; cancel keeps recording.
 */
public final class DialogActionCallback implements ActionCallback {
    public final int kind;
    public final Object target;

    public DialogActionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConfirm() {
        if (kind == 12) {
            SimulInterpActivity activity = (SimulInterpActivity) target;
            SimulInterpActivity.stopRecording(activity);
            activity.finish();
        }
    }

    @Override
    public void onCancel() {
        // Cancel leaves the screen recording as it was.
    }
}
