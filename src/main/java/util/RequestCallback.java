package util;

/** Hears how one account request ended: its answer, or that it failed. */
public interface RequestCallback {
    void onSuccess(Object result);

    void onFail();
}
