package o5;

import android.util.SparseBooleanArray;

/** The set of event flags raised together while a listener set was iterated. */
public final class EventFlags {
    private final SparseBooleanArray flags;
    private final int[] order;

    public EventFlags(int... flags) {
        this.flags = new SparseBooleanArray();
        this.order = flags.clone();
        for (int flag : flags) {
            this.flags.put(flag, true);
        }
    }

    public final boolean contains(int flag) {
        return this.flags.get(flag);
    }

    public final int size() {
        return this.order.length;
    }

    public final int get(int index) {
        return this.order[index];
    }
}
