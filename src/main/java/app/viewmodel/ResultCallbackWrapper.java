package app.viewmodel;

/** The register screen's name for RequestCallback. */
public final class ResultCallbackWrapper extends RequestCallback {
    public ResultCallbackWrapper(Object target, int kind) {
        super(target, kind);
    }
}
