package app.listener;

import com.selviro.ai.ui.AIHomeActivity;

import dialog.ConfirmListener;

/**
 * Listener of the AI home's dialogs, chosen by kind: 2 answers the "authorised" tip, 3 stands for
 * the home in the device picker, and the listen dialog hands its result to {@link #activity}.
 */
public final class AIHomeActionListener implements ConfirmListener {

    public final AIHomeActivity activity;
    public final int kind;

    public AIHomeActionListener(AIHomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** The tip has only an OK button: the dialog closes itself and the home stays as it is. */
    @Override
    public final void onConfirm() {
    }

    @Override
    public final void onCancel() {
    }
}
