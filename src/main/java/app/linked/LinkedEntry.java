package app.linked;

import java.util.ArrayList;

/** Entry of the grouped linked map: a key, its values and the links of the circular list. */
public final class LinkedEntry {
    public final Object key;
    public ArrayList values;
    public LinkedEntry prev;
    public LinkedEntry next;

    /** A new entry is linked to itself (a null key makes the head of the list). */
    public LinkedEntry(Object key) {
        this.key = key;
        this.prev = this;
        this.next = this;
    }
}
