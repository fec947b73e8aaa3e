package events;

/**
 * Told when a subscription is removed from its owner, with the subscription's key.
 */
public interface SubscriptionListener {
    void onRemoved(Object key);
}
