package app.graphics;

/** The "no value" marker: one shared instance stands where nothing has been set yet. */
public final class EmptyValue {
    @Override
    public String toString() {
        return "EMPTY";
    }
}
