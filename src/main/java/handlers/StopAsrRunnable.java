package handlers;

import com.selviro.ai.ui.AIImageUnderstandingActivity;

/** Kind 0: the voice question ends (time is up or the user stopped): recognition stops. */
public final class StopAsrRunnable implements Runnable {
    public final int kind;
    public final AIImageUnderstandingActivity activity;

    public StopAsrRunnable(int kind, AIImageUnderstandingActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        ActionClickListener.asrModel(activity).stop();
        activity.stopAsrUi();
    }
}
