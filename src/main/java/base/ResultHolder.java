package base;

/** The outcome of one decoding pass: the decoded result (if any) and whether the segment is done. */
public final class ResultHolder {
    public final Object result;
    public final boolean done;

    /** A pass that only switched the encodation: no result, not done. */
    public ResultHolder(int unused) {
        this.result = null;
        this.done = false;
    }

    public ResultHolder(Object result, boolean done) {
        this.result = result;
        this.done = done;
    }
}
