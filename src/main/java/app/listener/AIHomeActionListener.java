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

    /**
     * The dialog closed itself: after the "authorised" tip (kind 2) the licence is held, and after
     * the device picker (kind 3) the current device may have changed, so the home shows its
     * licence-dependent hints and the current AI device again.
     */
    @Override
    public final void onConfirm() {
        activity.refreshHome();
    }

    /** Closing without a choice leaves the licence and device as they are; the home re-reads both. */
    @Override
    public final void onCancel() {
        activity.refreshHome();
    }
}
