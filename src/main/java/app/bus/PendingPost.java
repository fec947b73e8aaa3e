/*
 * A queued event with its subscription, chained through next; instances are handed out from a
 * shared free list.
 */
package app.bus;

import java.util.ArrayList;

public final class PendingPost {
    public final static ArrayList<PendingPost> pool = new ArrayList<PendingPost>();

    public Object event;
    public Subscription subscription;
    public PendingPost next;

    public PendingPost(Object event, Subscription subscription) {
        this.event = event;
        this.subscription = subscription;
    }

    /**
     * Reuses the most recently pooled instance when there is one, setting both fields and clearing
     * next under the pool lock; only an empty pool allocates.
     */
    public static PendingPost obtain(Object event, Subscription subscription) {
        synchronized (pool) {
            int size = pool.size();
            if (size > 0) {
                PendingPost pendingPost = pool.remove(size - 1);
                pendingPost.event = event;
                pendingPost.subscription = subscription;
                pendingPost.next = null;
                return pendingPost;
            }
        }
        return new PendingPost(event, subscription);
    }

}
