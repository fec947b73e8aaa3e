package handler;

import com.selviro.ai.ui.AIHomeRecordCardActivity;

import sdk.ConfigHolder;
import sdk.StateHolder;

/**
 * UI work of the record-card home: 0 refreshes the shown settings and device, 11 opens the voice
 * assistant (the automatic wake-up).
 */
public final class HomeRunnable implements Runnable {
    public final AIHomeRecordCardActivity activity;
    public final int kind;

    public HomeRunnable(AIHomeRecordCardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 11) {
            activity.showVoiceDialog(false);
            return;
        }
        ConfigHolder.config.refresh();
        StateHolder.registry.refresh();
    }
}
