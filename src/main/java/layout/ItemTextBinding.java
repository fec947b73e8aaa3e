package layout;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of the rows made of three texts: kind 0 the simultaneous interpretation row
 * (source, time, translation), kind 1 the log file row (file name, "new" mark, time).
 */
public final class ItemTextBinding {
    public final LinearLayout root;
    public final TextView first;
    public final TextView second;
    public final TextView third;
    public final int kind;

    public ItemTextBinding(LinearLayout root, TextView first, TextView second, TextView third, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    public final LinearLayout getRoot() {
        return this.root;
    }
}
