/*
 * Each of the four scheduling calls goes unchanged to the executor given at construction, so work
 * posted here and work posted on that executor directly go through the same object.
 */
package app.listener;

import android.os.Handler;

/** The main-thread scheduler under this name; the work is {@link DelayedExecutor}'s. */
public final class MainThreadHandler {

    public final DelayedExecutor executor;
    public final Handler handler;

    public MainThreadHandler(DelayedExecutor executor) {
        this.executor = executor;
        // Read once here; this field keeps whatever handler the executor held at construction
        // time.
        this.handler = executor.handler;
    }

    public final void post(Runnable runnable) {
        executor.post(runnable);
    }

    public final void postDelayed(Runnable runnable, long delayMillis) {
        executor.postDelayed(runnable, delayMillis);
    }

    public final void schedule(Runnable runnable, long delayMillis) {
        executor.schedule(runnable, delayMillis);
    }

    public final void cancel(Runnable runnable) {
        executor.cancel(runnable);
    }
}
