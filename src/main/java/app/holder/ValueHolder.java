package app.holder;

/** One value handed on with the kind of thing it is (9: content an input method commits). */
public final class ValueHolder {
    public final int kind;
    public final Object value;

    public ValueHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
