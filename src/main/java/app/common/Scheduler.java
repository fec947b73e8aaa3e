/*
 * Exposes SchedulerHolder.EXECUTOR under two field names. Both refer to the same object, which is
 * set once when the class loads.
 */
package app.common;

import app.listener.DelayedExecutor;
import app.listener.SchedulerHolder;

/** Holds the app's one main-thread scheduler. */
public final class Scheduler {
    public static final DelayedExecutor instance = SchedulerHolder.EXECUTOR;
    public static final DelayedExecutor INSTANCE = instance;

    private Scheduler() {
    }
}
