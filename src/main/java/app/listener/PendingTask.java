package app.listener;

/**
 * A step that waits for a permission answer: host is the callback that asked for it and that
 * goes on once the answer is in (CallbackRouter's permission result reads it).
 */
public final class PendingTask {
    public final Object host;

    public PendingTask(Object host) {
        this.host = host;
    }
}
