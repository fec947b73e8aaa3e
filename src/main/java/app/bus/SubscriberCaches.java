/*
 * Shared statics: a four-slot array for reusable find states and a thread-safe map used as a
 * cache.
 */
package app.bus;

import java.util.concurrent.ConcurrentHashMap;

public final class SubscriberCaches {
    public static final SubscriberFindState[] findStatePool = new SubscriberFindState[4];
    public static final ConcurrentHashMap subscriberCache = new ConcurrentHashMap<>();
}
