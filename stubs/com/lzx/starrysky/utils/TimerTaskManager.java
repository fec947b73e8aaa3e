// Stand-in for com.lzx.starrysky.utils.TimerTaskManager (EspoirX StarrySky, not served): runs the
// task in field c on the main thread once a second while started (b), until stopped (c()).
// Field d tells whether a tick has been posted since the last start.
package com.lzx.starrysky.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TimerTaskManager {
    private static final long INTERVAL_MS = 1000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The task to run on every tick. */
    public Runnable c;
    /** True once a tick has been posted. */
    public boolean d;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> future;

    /** Starts the ticks, unless they already run. */
    public static void b(TimerTaskManager manager) {
        synchronized (manager) {
            if (manager.future != null && !manager.future.isDone()) {
                return;
            }
            manager.d = false;
            manager.future = manager.executor.scheduleAtFixedRate(() -> {
                Runnable r = manager.c;
                if (r != null) {
                    manager.d = true;
                    MAIN.post(r);
                }
            }, INTERVAL_MS, INTERVAL_MS, TimeUnit.MILLISECONDS);
        }
    }

    /** Stops the ticks. */
    public synchronized void c() {
        if (future != null) {
            future.cancel(false);
            future = null;
        }
        Runnable r = c;
        if (r != null) {
            MAIN.removeCallbacks(r);
        }
        d = false;
    }
}
