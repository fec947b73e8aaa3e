package util;

import app.listener.SchedulerHolder;

import listener.TaskHandler;

/** Holds the app's one main-thread scheduler under another name. */
public final class Scheduler {
    public static final TaskHandler mainHandler = new TaskHandler(SchedulerHolder.EXECUTOR);

    private Scheduler() {
    }
}
