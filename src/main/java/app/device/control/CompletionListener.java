package app.device.control;

/** Progress of a one-shot operation: started, then either completed or failed. */
public interface CompletionListener {
    void onStart();

    void onComplete();

    void onFail();
}
