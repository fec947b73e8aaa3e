/*
 * Pairs a subscriber object with one of its methods; active is volatile so a change on one thread
 * is seen by others.
 */
package app.bus;

public final class Subscription {
    public final Object subscriber;
    public final SubscriberMethod subscriberMethod;
    public volatile boolean active;

    public Subscription(Object subscriber, SubscriberMethod subscriberMethod) {
        this.subscriber = subscriber;
        this.subscriberMethod = subscriberMethod;
        this.active = true;
    }

    public boolean equals(Object other) {
        if (other instanceof Subscription) {
            Subscription otherSubscription = (Subscription) other;
            return subscriber == otherSubscription.subscriber
                    && subscriberMethod.equals(otherSubscription.subscriberMethod);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Reads methodString directly, so ensureKey must have run first or this throws
        // NullPointerException.
        return subscriber.hashCode() + subscriberMethod.methodString.hashCode();
    }

}
