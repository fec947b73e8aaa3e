package listener;

import app.listener.DelayedExecutor;

/** The main-thread scheduler under another name; the work is DelayedExecutor's. */
public final class TaskHandler {
    public final DelayedExecutor executor;

    public TaskHandler(DelayedExecutor executor) {
        this.executor = executor;
    }

    public final void postDelayed(Runnable runnable, long delayMillis) {
        executor.postDelayed(runnable, delayMillis);
    }

    public final void removeCallbacks(Runnable runnable) {
        executor.cancel(runnable);
    }
}
