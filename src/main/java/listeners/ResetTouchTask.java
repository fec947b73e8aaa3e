package listeners;

import com.selviro.ai.ui.customview.CustomRecyclerView;

/**
 * Delayed tasks of the app, chosen by kind. Kind 5 ends a CustomRecyclerView's touch phase, three
 * seconds after the user last touched or dragged it.
 */
public final class ResetTouchTask implements Runnable {
    public final int kind;
    public final Object target;

    public ResetTouchTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 5) {
            ((CustomRecyclerView) target).isTouchActive = false;
        }
    }
}
