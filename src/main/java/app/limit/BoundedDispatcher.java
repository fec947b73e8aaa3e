package app.limit;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import app.listener.ChatTaskRunnable;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Runs tasks on an underlying dispatcher with at most {@link #parallelism} of them at a time:
 * tasks wait in a queue and each worker (a ChatTaskRunnable of kind 5) keeps taking the next one
 * until the queue is empty.
 */
public final class BoundedDispatcher extends CoroutineDispatcher {

    public static final AtomicIntegerFieldUpdater<BoundedDispatcher> workerCountUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BoundedDispatcher.class, "runningWorkers");

    public final CoroutineDispatcher dispatcher;
    public final int parallelism;
    public volatile int runningWorkers;

    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();

    public BoundedDispatcher(CoroutineDispatcher dispatcher, int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        queue.add(block);
        if (tryAddWorker()) {
            Runnable first = nextTaskOrNull();
            if (first == null) {
                workerCountUpdater.decrementAndGet(this);
                return;
            }
            dispatcher.dispatch(this, new ChatTaskRunnable(this, 5, first));
        }
    }

    /**
     * The next queued task for a worker, or null when the queue is empty; the worker then ends
     * and its slot is given back.
     */
    public Runnable nextTask() {
        while (true) {
            Runnable task = queue.poll();
            if (task != null) {
                return task;
            }
            workerCountUpdater.decrementAndGet(this);
            // A task queued between the poll and the release would be stranded without a worker.
            if (queue.isEmpty() || !tryAddWorker()) {
                return null;
            }
        }
    }

    private Runnable nextTaskOrNull() {
        return queue.poll();
    }

    private boolean tryAddWorker() {
        while (true) {
            int workers = runningWorkers;
            if (workers >= parallelism) {
                return false;
            }
            if (workerCountUpdater.compareAndSet(this, workers, workers + 1)) {
                return true;
            }
        }
    }
}
