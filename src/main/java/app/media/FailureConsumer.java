package app.media;

/** One event sent to one listener of a listener set: here the failure the sender holds. */
public interface FailureConsumer {
    void failWith(Object listener);
}
