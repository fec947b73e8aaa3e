package androidx.appcompat.widget;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the app's picker dialogs (the app's own class under the decompiled name, not an
 * appcompat one): the root and the dialog's views in layout order. For the date dialog (kind 6) c is
 * the DateWheelLayout, d the cancel and e the ok button, f and g the divider lines.
 */
public final class u_2 implements ViewBinding {
    public final ConstraintLayout root;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    public final int kind;

    public u_2(ConstraintLayout root, View c, View d, View e, View f, View g, int kind) {
        this.root = root;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.kind = kind;
    }

    /** The root view. */
    public View j() {
        return root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
