package task;

/** Work in progress that can be stopped before it finishes. */
public interface CancellableTask {
    void cancel();
}
