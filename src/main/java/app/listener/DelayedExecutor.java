package app.listener;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread, now or after a delay, and takes back the ones not run yet. The
 * app's Scheduler holders hand out one shared instance.
 */
public final class DelayedExecutor {

    public final Handler handler;

    public DelayedExecutor() {
        this.handler = new Handler(Looper.getMainLooper());
    }

    public final void post(Runnable runnable) {
        handler.post(runnable);
    }

    public final void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public final void schedule(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    /** Drops the task if it has not run yet. */
    public final void cancel(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
