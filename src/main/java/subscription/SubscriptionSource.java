package subscription;

/** Something a Subscriber can subscribe to; returns the Subscription that links the two. */
public interface SubscriptionSource {
    Object subscribe(Subscriber subscriber);
}
