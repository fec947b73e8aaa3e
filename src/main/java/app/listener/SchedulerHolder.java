package app.listener;

/** The one main-thread scheduler that every Scheduler holder of the app hands out. */
public final class SchedulerHolder {
    public static final DelayedExecutor EXECUTOR = new DelayedExecutor();
    public static final MainThreadHandler HANDLER = new MainThreadHandler(EXECUTOR);

    private SchedulerHolder() {
    }
}
