package app.ai;

/** Hands recognized (and translated) sentences to its listener. */
public final class AsrResultHandler {
    public RtasrResult listener;

    public AsrResultHandler(RtasrResult listener) {
        this.listener = listener;
    }
}
