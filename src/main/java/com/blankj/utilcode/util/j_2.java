package com.blankj.utilcode.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Work queue of the app's io pool. While the pool can still grow it refuses tasks, so the pool
 * starts a new thread for them instead of queueing; the rest wait here.
 */
public final class j_2 extends LinkedBlockingQueue<Runnable> {
    /** The pool this queue feeds. */
    public volatile ThreadPoolExecutor c;
    /** 1 when new threads come before queueing. */
    public final int b;

    public j_2(int threadsFirst) {
        this.b = threadsFirst;
    }

    @Override
    public boolean offer(Runnable runnable) {
        ThreadPoolExecutor pool = c;
        if (b == 1 && pool != null && pool.getPoolSize() < pool.getMaximumPoolSize()) {
            return false;
        }
        return super.offer(runnable);
    }

    /** Queues a task that the pool rejected. */
    public boolean a(Runnable runnable) {
        return super.offer(runnable);
    }
}
