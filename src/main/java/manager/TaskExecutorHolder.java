package manager;

/** The AI module's one TaskExecutor. */
public final class TaskExecutorHolder {
    public static final TaskExecutor INSTANCE = new TaskExecutor();

    private TaskExecutorHolder() {
    }
}
