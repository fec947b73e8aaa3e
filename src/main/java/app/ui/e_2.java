package app.ui;

import java.util.List;

/**
 * Node of a keyed, access-ordered list (the grouped linked map the app keeps its pooled objects
 * in): a the key, b the values stored under it, c the previous node, d the next node. A new node
 * is linked to itself.
 */
public final class e_2 {
    public final Object a;
    public List b;
    public e_2 c;
    public e_2 d;

    public e_2(Object key) {
        this.a = key;
        this.c = this;
        this.d = this;
    }
}
