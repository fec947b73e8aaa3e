package manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the AI screens' background jobs, one at a time, in the order they are given. */
public final class TaskExecutor {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
