package subscription;

/**
 * Receives what a SubscriptionSource emits. setTask hands over the task that delivers the values
 * (the subscriber runs it where it wants them, e.g. on a worker thread).
 */
public interface Subscriber {
    void setTask(SubscriptionTask task);

    void onNext(Object value);

    void onComplete();
}
