package database;

/** A mutable reference (value) kept for its owner; kind says what it holds. */
public final class Holder {
    public final int kind;
    public final Object owner;
    public Object value;

    public Holder(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
