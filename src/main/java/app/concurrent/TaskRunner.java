/*
 * Holds the process-wide executors and the registry used to run BackgroundTask objects. execute2
 * records each task in runningTasks before handing it to the shared IO TrackingExecutor, and
 * rejects a task that is already recorded. TaskResultDispatcher removes the entry once onSuccess
 * has run. cancel changes the same task state that BackgroundTask.executeTask checks, then posts a
 * follow-up to the shared BoundedExecutor.
 */
package app.concurrent;

import executor.BoundedExecutor;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.activity.i_2;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class TaskRunner {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A two-level cache: outer key -4 maps to an inner map whose key 5 holds the IO executor.
     */
    public static final HashMap executorPools = new HashMap();
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * Keys are tasks currently submitted through execute2; values are the executor each one was
     * given to.
     */
    public static final ConcurrentHashMap runningTasks = new ConcurrentHashMap();
    public static BoundedExecutor sharedExecutor;

    static {
        new Timer();
    }


    /**
     * Runs under the executorPools lock, so concurrent first calls build a single TrackingExecutor
     * and every later call returns that same instance. If the inner map exists but lacks key 5, a
     * new executor is created and stored there.
     */
    public static ExecutorService getIoExecutor() {
        HashMap hashMap = executorPools;
        synchronized (hashMap) {
            int hashCode = -4;
            Map map = (Map) hashMap.get(hashCode);
            ExecutorService executorService;
            if (map == null) {
                Map concurrentHashMap = new ConcurrentHashMap();
                executorService = TrackingExecutor.newIoExecutor();
                concurrentHashMap.put(5, executorService);
                hashMap.put(hashCode, concurrentHashMap);
            } else {
                int hashCode2 = 5;
                executorService = (ExecutorService) map.get(hashCode2);
                if (executorService == null) {
                    executorService = TrackingExecutor.newIoExecutor();
                    map.put(hashCode2, executorService);
                }
            }
            return executorService;
        }
    }


    /**
     * Null tasks are ignored. For a task still in INIT or RUNNING, the state becomes RECALL under
     * the state object's monitor, the worker thread is interrupted if one is recorded, and an i_2
     * built with 25 and the task is posted to the shared executor. A task already COMPLETED,
     * EXCEPTION, RECALL or RECALLED is left alone.
     */
    public static void cancel(BackgroundTask task) {
        if (task != null) {
            AtomicInteger state = task.state;
            synchronized (state) {
                int status = state.get();
                if (status > BackgroundTask.STATUS_RUNNING) {
                    return;
                }
                state.set(BackgroundTask.STATUS_RECALL);
            }
            Thread thread = task.worker;
            if (thread != null) {
                thread.interrupt();
            }
            BackgroundTask.getExecutor().execute(new i_2(25, task));
        }
    }

    public static void execute2(BackgroundTask task) {
        Executor executor = getIoExecutor();
        ConcurrentHashMap concurrentHashMap = runningTasks;
        synchronized (concurrentHashMap) {
            // Submitting the same object again only logs an error and returns, so a task passes
            // through here at most once while it is registered.
            if (concurrentHashMap.get(task) != null) {
                Log.e("ThreadUtils", "Task can only be executed once.");
                return;
            }
            concurrentHashMap.put(task, executor);
        }
        // Submitted outside the lock, so a slow execute does not hold up other registrations.
        executor.execute(task);
    }
}
