package view;

import android.view.View;

/**
 * View binding of the rows made of a root and two views (kind 16 language row, 18 white-noise
 * row), kept in layout order as first and second.
 */
public final class ViewFinderHolder {
    public final View root;
    public final Object first;
    public final Object second;
    public final int kind;

    public ViewFinderHolder(View root, Object first, Object second, int kind, int flags) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    public final View getRoot() {
        return this.root;
    }
}
