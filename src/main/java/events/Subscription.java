package events;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A subscription under a key, held in its owner's set until it is cancelled (TaskDispatcher 2
 * removes it once and tells its listener).
 */
public final class Subscription {
    /** Holds the live subscriptions. */
    public static final class Owner {
        public final Set<Subscription> subscriptions = new LinkedHashSet<>();

        public Subscription subscribe(Object key, SubscriptionListener listener) {
            Subscription subscription = new Subscription(this, key, listener);
            subscriptions.add(subscription);
            return subscription;
        }
    }

    public final Owner owner;
    public final Object key;
    public final SubscriptionListener listener;
    public boolean cancelled;

    public Subscription(Owner owner, Object key, SubscriptionListener listener) {
        this.owner = owner;
        this.key = key;
        this.listener = listener;
    }
}
