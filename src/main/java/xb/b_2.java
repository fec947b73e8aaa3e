/*
 * Wraps a known value as a z7.a_2 future that is complete from creation: i() returns a Done that
 * reports done, refuses cancellation and hands back the value from both get() forms without
 * blocking.
 */
package xb;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import z7.a_2;

/** Futures that are already complete. */
public final class b_2 {
    private b_2() {
    }

    /** A future already done with value: listeners run at once, get() never waits. */
    public static <V> a_2<V> i(V value) {
        return new Done<>(value);
    }

    private static final class Done<V> implements a_2<V> {
        private final V value;

        Done(V value) {
            this.value = value;
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            // The future is already done, so the listener is not stored; it goes to its executor
            // right away.
            executor.execute(listener);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return true;
        }

        @Override
        public V get() {
            return value;
        }

        @Override
        public V get(long timeout, TimeUnit unit) {
            return value;
        }
    }
}
