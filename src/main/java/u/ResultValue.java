package u;

/** The value a finished asynchronous step hands to its future. */
public final class ResultValue {
    public final Object value;

    public ResultValue(Object value) {
        this.value = value;
    }
}
