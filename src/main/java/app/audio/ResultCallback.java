package app.audio;

/** Result of a repository job (a query, a save, a delete): the result, or the failure. */
public interface ResultCallback {
    void onSuccess(Object result);

    void onFail();
}
