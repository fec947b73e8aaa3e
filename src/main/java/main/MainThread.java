package main;

import app.listener.DelayedExecutor;
import app.listener.SchedulerHolder;

/**
 * The main-thread scheduler; the one instance is app.listener.SchedulerHolder.EXECUTOR.
 */
public final class MainThread {
    public static final DelayedExecutor handler = SchedulerHolder.EXECUTOR;

    private MainThread() {
    }
}
