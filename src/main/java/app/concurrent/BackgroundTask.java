/*
 * Runs one unit of background work at most once, tracking progress in a small state machine held
 * in an AtomicInteger. executeTask moves the state from INIT to RUNNING and calls doInBackground
 * on the current thread. If no cancellation intervened, it posts a TaskResultDispatcher to the
 * shared BoundedExecutor, which calls onSuccess and then unregisters the task from
 * TaskRunner.runningTasks. TaskRunner.cancel works on the same state and worker fields: it flips
 * INIT or RUNNING to RECALL and interrupts the recorded worker, so the later compare-and-set calls
 * here fail and no result is delivered.
 */
package app.concurrent;

import executor.BoundedExecutor;

import android.support.v4.media.g_2;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 异步任务, 只会执行一次, 在线程池中运行 doInBackground, 结果通过 {@link #getExecutor()} 分发
 */
public abstract class BackgroundTask implements Runnable {
    /**
     * The order of these values matters: TaskRunner.cancel treats any value above RUNNING as
     * finished, so only INIT and RUNNING tasks can be cancelled.
     */
    static final int STATUS_INIT = 0;
    static final int STATUS_RUNNING = 1;
    static final int STATUS_EXCEPTION = 2;
    static final int STATUS_COMPLETED = 3;
    static final int STATUS_RECALL = 4;
    static final int STATUS_RECALLED = 5;

    public final AtomicInteger state = new AtomicInteger(STATUS_INIT);
    /**
     * Set to the thread executing the task so TaskRunner.cancel can interrupt it; stays null until
     * executeTask starts.
     */
    public volatile Thread worker;

    /**
     * 后台工作, 会在子线程执行
     *
     * @return 任务执行完返回的结果
     */
    public abstract Object doInBackground();

    /**
     * 任务执行成功后回调
     *
     * @param o 任务执行返回的结果
     */
    public abstract void onSuccess(Object o);

    /**
     * Creates the BoundedExecutor with argument 3 on first call and stores it in
     * TaskRunner.sharedExecutor, so result and error dispatch for every task goes through one
     * shared instance.
     */
    public static BoundedExecutor getExecutor() {
        if (TaskRunner.sharedExecutor == null) {
            TaskRunner.sharedExecutor = new BoundedExecutor(3);
        }
        return TaskRunner.sharedExecutor;
    }

    /**
     * Removing the entry lets TaskRunner.execute2 accept this object again, but a resubmitted task
     * still does nothing because its state is no longer INIT.
     */
    public final void unregister() {
        TaskRunner.runningTasks.remove(this);
    }

    public final void executeTask() {
        // Only the first caller wins the INIT to RUNNING swap. A second run, or a task cancelled
        // before it started (state RECALL), returns here without calling doInBackground.
        if (!this.state.compareAndSet(STATUS_INIT, STATUS_RUNNING)) {
            return;
        }

        this.worker = Thread.currentThread();
        try {
            // 使下方的 InterruptedException 分支可以通过编译
            if (false) {
                throw (InterruptedException) null;
            }
            Object res = doInBackground();

            // Fails if cancel set RECALL while doInBackground ran; the result is then dropped and
            // onSuccess never fires.
            if (!this.state.compareAndSet(STATUS_RUNNING, STATUS_COMPLETED)) {
                return;
            }
            // Type 1 makes the dispatcher call onSuccess and then unregister the task.
            getExecutor().execute(new TaskResultDispatcher(this, res, 1));

        } catch (InterruptedException e) {
            // Only an interrupt that follows a cancel is recorded, as RECALLED; any other state is
            // left as it was.
            this.state.compareAndSet(STATUS_RECALL, STATUS_RECALLED);

        } catch (Throwable e) {
            // Errors after a cancel are swallowed. Otherwise the state becomes EXCEPTION and the
            // task, 18 and the throwable are passed to a g_2 run on the shared executor.
            if (!this.state.compareAndSet(STATUS_RUNNING, STATUS_EXCEPTION)) {
                return;
            }
            getExecutor().execute(new g_2(this, 18, e));
        }
    }

    @Override
    public final void run() {
        executeTask();
    }

}
