package app.viewmodel;

/** Result of a profile change: onSuccess with the answer, or onFail. */
public interface ModifyCallback {
    void onSuccess(Object result);

    void onFail();
}
