package app.mediautil;

import android.util.SparseBooleanArray;

/** A set of int flags, kept in key order. */
public final class KeyFlagSet {
    public final SparseBooleanArray flags;

    public KeyFlagSet(SparseBooleanArray flags) {
        this.flags = flags;
    }

    public int size() {
        return flags.size();
    }
}
