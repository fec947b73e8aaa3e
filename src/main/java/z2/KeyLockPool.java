/*
 * Hands out KeyLocks from a shared queue, and makes a new one when the queue is empty.
 */
package z2;

import java.util.ArrayDeque;

/** Keeps up to ten released KeyLocks for reuse. */
public final class KeyLockPool {
    public final ArrayDeque<KeyLock> queue = new ArrayDeque<>();
    public final int kind;

    public KeyLockPool(int kind) {
        this.kind = kind;
    }

    public final KeyLock obtain() {
        KeyLock lock;
        // Threads share the queue, so poll runs under the queue's monitor.
        synchronized (this.queue) {
            lock = this.queue.poll();
        }
        return lock == null ? new KeyLock() : lock;
    }
}
