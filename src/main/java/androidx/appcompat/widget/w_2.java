package androidx.appcompat.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * The app's hand-made binding of its country code and date picker dialogs (not an AppCompat
 * class): the root b and five looked-up views c to g in the order the inflating code passes them.
 * kind names the layout it was built from. For the date dialog c is the DateWheelLayout, d the
 * cancel and e the ok button, f and g the divider lines.
 */
public class w_2 implements ViewBinding {
    public final ViewGroup b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    public final int kind;

    public w_2(ViewGroup b, View c, View d, View e, View f, View g, int kind) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.kind = kind;
    }

    /** The root view. */
    public View j() {
        return b;
    }

    @Override
    public ViewGroup getRoot() {
        return b;
    }
}
