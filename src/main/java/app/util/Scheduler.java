package app.util;

import app.listener.MainThreadHandler;
import app.listener.SchedulerHolder;

/**
 * The app's main-thread scheduler (one instance: app.listener.SchedulerHolder).
 */
public final class Scheduler {
    public static final MainThreadHandler handler = SchedulerHolder.HANDLER;

    private Scheduler() {
    }
}
