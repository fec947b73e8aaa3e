package app.listener;

import com.selviro.ai.ui.AIHomeActivity;

/** A UI update of the AI home under this name; the update itself is {@link AIHomeRunnable}'s. */
public final class HomeUiTask implements Runnable {
    public final AIHomeActivity activity;
    public final int kind;

    public HomeUiTask(AIHomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        new AIHomeRunnable(activity, kind).run();
    }
}
