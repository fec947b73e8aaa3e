package eq;

import android.view.View;

/** View binding of an EQ preset row: background, check mark, icon and name. */
public final class EqPresetBinding {
    public final View root;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public EqPresetBinding(View root, Object first, Object second, Object third, Object fourth, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    public final View getRoot() {
        return this.root;
    }
}
