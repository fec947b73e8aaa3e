package app.thread;

import android.os.Handler;

import app.concurrent.TaskRunner;

/**
 * The main-thread handler the LDAC screen posts its delayed work to (app.concurrent.TaskRunner's).
 */
public final class Scheduler {
    public static final Handler instance = TaskRunner.mainHandler;

    private Scheduler() {
    }
}
