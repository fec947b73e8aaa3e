/*
 * Immutable triple tying a throwable to the event and subscriber it is reported against, each
 * fixed at construction.
 */
package app.bus;

public final class SubscriberExceptionEvent {

    public final Throwable throwable;
    public final Object causingEvent;
    public final Object causingSubscriber;

    public SubscriberExceptionEvent(Throwable throwable, Object causingEvent, Object causingSubscriber) {
        this.throwable = throwable;
        this.causingEvent = causingEvent;
        this.causingSubscriber = causingSubscriber;
    }

}
