package app.listener;

import com.selviro.ai.ui.AIHomeActivity;

/**
 * An AI home screen registered with the licence manager: when the licence changes, the manager
 * posts the home's refresh (HomeUiTask 0) to this screen's UI thread.
 */
public final class AIHomeHolderSecondary {
    public final AIHomeActivity activity;

    public AIHomeHolderSecondary(AIHomeActivity activity) {
        this.activity = activity;
    }
}
