package subscription;

/**
 * Link between a source and one Subscriber. Values reach the subscriber until the subscription is
 * cancelled or completed; completion is told once.
 */
public final class Subscription {
    public final Subscriber subscriber;
    public volatile boolean cancelled;

    public Subscription(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    public void emit(Object value) {
        if (!cancelled) {
            subscriber.onNext(value);
        }
    }

    public void complete() {
        if (!cancelled) {
            cancelled = true;
            subscriber.onComplete();
        }
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
