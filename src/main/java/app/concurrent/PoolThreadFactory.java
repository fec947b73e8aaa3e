/*
 * Creates named, non-daemon, normal-priority threads for a thread pool. Each factory takes the
 * next number from the static POOL_NUMBER counter when built. Being an AtomicLong itself, each
 * factory also numbers its own threads from 0 upward, so thread names differ across both pools and
 * threads.
 */
package app.concurrent;

import androidx.appcompat.app.p;

import com.blankj.utilcode.util.l_2;

import text.TextUtil;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class PoolThreadFactory extends AtomicLong implements ThreadFactory {
    public static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
    public final String namePrefix;
    public final int threadPriority;


    /**
     * The prefix joins the given name, "-pool-", this factory's pool number and "-thread-";
     * newThread appends a per-thread index.
     */
    public PoolThreadFactory(String name) {
        this.namePrefix = TextUtil.newBuilder(name, "-pool-")
                .append(POOL_NUMBER.getAndIncrement())
                .append("-thread-")
                .toString();
        this.threadPriority = Thread.NORM_PRIORITY;
    }


    @Override
    public final Thread newThread(Runnable target) {
        // getAndIncrement on this factory yields 0 for the first thread, then 1, 2 and so on.
        Thread thread = new l_2(this, target, namePrefix + getAndIncrement(), 3);
        // The daemon flag and priority are set after construction, so they override whatever the
        // l_2 constructor chose.
        thread.setDaemon(false);
        thread.setUncaughtExceptionHandler(new p(2, this));
        thread.setPriority(threadPriority);
        return thread;
    }
}
