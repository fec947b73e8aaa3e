package exec;

import manager.TaskExecutor;

/**
 * Background jobs of the AI screens, chosen by kind. Kind 19 runs the wrapped loading task on the
 * executor's worker thread.
 */
public final class TaskRunnable implements Runnable {
    public final TaskExecutor executor;
    public final int kind;
    public final Runnable task;

    public TaskRunnable(TaskExecutor executor, int kind, Runnable task) {
        this.executor = executor;
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        if (kind == 19) {
            task.run();
        }
    }
}
