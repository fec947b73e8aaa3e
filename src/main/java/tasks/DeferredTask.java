package tasks;

/**
 * Work handed to an executor to run later.
 */
public interface DeferredTask {
    void execute();
}
