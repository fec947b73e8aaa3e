package capture;

/** A camera request was cancelled before it completed. */
public final class RequestCancelledException extends Exception {
    public RequestCancelledException(String message) {
        super(message);
    }
}
