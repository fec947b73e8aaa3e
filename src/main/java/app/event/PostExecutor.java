package app.event;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;

import app.bus.PendingPost;
import app.bus.Subscription;

/**
 * Delivers one queued event to its subscriber: calls the subscribing method with the event while
 * the subscription is still active, then returns the post to the pool for reuse.
 */
public class PostExecutor {

    private static final String TAG = "PostExecutor";

    public void deliver(PendingPost pendingPost) {
        Object event = pendingPost.event;
        Subscription subscription = pendingPost.subscription;
        release(pendingPost);
        if (subscription.active) {
            invokeSubscriber(subscription, event);
        }
    }

    public void invokeSubscriber(Subscription subscription, Object event) {
        try {
            subscription.subscriberMethod.method.invoke(subscription.subscriber, event);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "Could not dispatch event: " + event.getClass() + " to subscribing class "
                    + subscription.subscriber.getClass(), e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Unexpected exception", e);
        }
    }

    private static void release(PendingPost pendingPost) {
        pendingPost.event = null;
        pendingPost.subscription = null;
        pendingPost.next = null;
        synchronized (PendingPost.pool) {
            // The pool is kept small so it does not grow without bound.
            if (PendingPost.pool.size() < 10000) {
                PendingPost.pool.add(pendingPost);
            }
        }
    }
}
