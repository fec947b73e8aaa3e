package databinding;

import android.view.View;

/** View binding of a source row: its root view. */
public final class SourceItemBinding {
    public final View root;

    public SourceItemBinding(View root) {
        this.root = root;
    }

    public final View getRoot() {
        return this.root;
    }
}
