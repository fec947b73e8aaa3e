package manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The one worker thread of the call-translation records; jobs run one at a time, in order. */
public final class ThreadPool {
    public static final ExecutorService executorService = Executors.newSingleThreadExecutor();

    private ThreadPool() {
    }
}
