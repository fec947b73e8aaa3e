package dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Hand-made binding of a dialog or list item with four looked-up views, in the order the
 * inflating code passes them. kind names the layout it was built from.
 */
public class DialogViewBinding implements ViewBinding {
    public final ViewGroup root;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final int kind;

    public DialogViewBinding(ViewGroup root, View firstView, View secondView, View thirdView, View fourthView, int kind) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.kind = kind;
    }

    @Override
    public ViewGroup getRoot() {
        return root;
    }
}
