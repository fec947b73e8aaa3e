package app.linked;

/** A pooled key; offer() hands it back to its pool once it is no longer needed. */
public interface PoolableKey {
    void offer();
}
