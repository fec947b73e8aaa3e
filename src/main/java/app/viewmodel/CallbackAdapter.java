package app.viewmodel;

/** The change-password screen's name for RequestCallback. */
public final class CallbackAdapter extends RequestCallback {
    public CallbackAdapter(Object target, int kind) {
        super(target, kind);
    }
}
