package future;

/** Told how an asynchronous operation ended. */
public interface ResultCallback {
    void onSuccess(Object result);

    void onSessionFailed(Throwable throwable);
}
