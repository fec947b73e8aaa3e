package app.task;

import app.common.TaggedHolder;

/** Tells a font request callback, on the handler's thread, that the request failed with status. */
public final class ResultRunnable implements Runnable {
    public final Object owner;
    public final TaggedHolder callback;
    public final int status;
    public final int kind;

    public ResultRunnable(Object owner, TaggedHolder callback, int status, int kind) {
        this.owner = owner;
        this.callback = callback;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(status);
    }
}
