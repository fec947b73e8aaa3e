package app.range;

/** One end of a range. */
public final class Bound {
    public final long value;

    public Bound(long value) {
        this.value = value;
    }
}
