/*
 * A producer finishes the future through set, setException or cancel, while consumers block in get
 * on a one-count latch. Only the first completion takes effect, and later ones return false. The
 * stored outcome is read under the same lock that writes it.
 */
package app.future;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** A future completed from outside, once: with a value, an exception or a cancel. */
public final class ResultFuture implements Future<Object> {
    private final CountDownLatch done = new CountDownLatch(1);
    private Object value;
    private Throwable exception;
    private boolean cancelled;

    private synchronized boolean complete(Object value, Throwable exception, boolean cancelled) {
        // A latch already at zero means an earlier call completed the future, so this call changes
        // nothing.
        if (done.getCount() == 0) {
            return false;
        }
        this.value = value;
        this.exception = exception;
        this.cancelled = cancelled;
        // The latch is counted down only after the fields are set, so a woken get sees the final
        // outcome.
        done.countDown();
        return true;
    }

    public boolean set(Object value) {
        return complete(value, null, false);
    }

    public boolean setException(Throwable throwable) {
        return complete(null, throwable, false);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // mayInterruptIfRunning is ignored, because no running task is attached to interrupt.
        return complete(null, null, true);
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean isDone() {
        return done.getCount() == 0;
    }

    private synchronized Object result() throws ExecutionException {
        if (cancelled) {
            throw new CancellationException();
        }
        if (exception != null) {
            throw new ExecutionException(exception);
        }
        return value;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        done.await();
        return result();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // await returns false when the timeout passes before any completion.
        if (!done.await(timeout, unit)) {
            throw new TimeoutException();
        }
        return result();
    }
}
