/*
 * Extends ThreadPoolExecutor with a count of tasks that have been submitted but not yet finished,
 * and pairs itself with a j_2 work queue that receives a reference back to the executor. execute
 * increments the count before handing a task off, and afterExecute decrements it when the task
 * ends. The failure paths in execute adjust the count as described there.
 */
package app.concurrent;

import android.util.Log;

import com.blankj.utilcode.util.j_2;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TrackingExecutor extends ThreadPoolExecutor {
    public final j_2 taskQueue;
    public final AtomicInteger activeCount = new AtomicInteger();

    /**
     * Core and maximum pool size are both 2 × CPU count + 1, so 9 threads on a 4-core device, with
     * a 30-second keep-alive and an "io" thread factory.
     */
    public static TrackingExecutor newIoExecutor() {
        int minSize = TaskRunner.cpuCount * 2 + 1;
        return new TrackingExecutor(minSize, minSize,
            30L, TimeUnit.SECONDS,
            new j_2(1),
            new PoolThreadFactory("io"));
    }

    public TrackingExecutor(int coreSize, int maxSize, long timeFree, TimeUnit unit, j_2 taskQueue, PoolThreadFactory threadFactory) {
        super(coreSize, maxSize, timeFree, unit, taskQueue, threadFactory);
        // Gives the queue a reference to this executor through its c field before the instance is
        // returned to any caller.
        taskQueue.c = this;
        this.taskQueue = taskQueue;
    }


    @Override
    public final void afterExecute(Runnable r, Throwable t) {
        // Runs on the worker thread after each task, matching the increment made in execute.
        activeCount.decrementAndGet();
        super.afterExecute(r, t);
    }

    @Override
    public final void execute(Runnable r) {
        // After shutdown, tasks are dropped silently and never counted.
        if (isShutdown()) {
            return;
        }

        // Counted before super.execute, so the figure also includes tasks still waiting in the
        // queue.
        activeCount.incrementAndGet();
        try {
            super.execute(r);
        } catch (RejectedExecutionException ignore) {
            // This will not happen, isShutdown has checked before.
            Log.e("ThreadUtils", "This will not happen!");
            // On rejection, the runnable is passed to the queue's a method and the count is kept.
            taskQueue.a(r);
            
        } catch (Throwable t) {
            // Any other failure undoes the increment and is not rethrown, so the caller sees no
            // error.
            activeCount.decrementAndGet();
        }
    }
}
