package interp;

import android.widget.LinearLayout;
import android.widget.TextView;

/** View binding of the simultaneous interpretation record row: its root and its time text. */
public final class SimulInterpBinding {
    public final LinearLayout root;
    public final TextView first;
    public final int kind;

    public SimulInterpBinding(LinearLayout root, TextView first, int kind) {
        this.root = root;
        this.first = first;
        this.kind = kind;
    }

    public final LinearLayout getRoot() {
        return this.root;
    }
}
