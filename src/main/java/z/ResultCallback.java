package z;

/** Result of an asynchronous step: its value, or the error that stopped it. */
public interface ResultCallback {
    void onSuccess(Object result);

    void onLoadFailed(Throwable error);
}
