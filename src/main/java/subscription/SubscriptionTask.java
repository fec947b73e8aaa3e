package subscription;

import app.graphics.CallbackDispatcher;

/**
 * Delivers a source's value to a subscription when run. Kind 1 emits the value the source holds
 * (its target) and completes; any other kind completes without a value.
 */
public final class SubscriptionTask implements Runnable {
    public final CallbackDispatcher source;
    public final int kind;
    public final Subscription subscription;

    public SubscriptionTask(CallbackDispatcher source, int kind, Subscription subscription) {
        this.source = source;
        this.kind = kind;
        this.subscription = subscription;
    }

    @Override
    public void run() {
        if (kind == 1) {
            subscription.emit(source.target);
        }
        subscription.complete();
    }
}
