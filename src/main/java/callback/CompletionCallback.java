package callback;

/**
 * Told once a piece of work has finished.
 */
public interface CompletionCallback {
    void onComplete();
}
