/*
 * Holds the first-pairing screen's root ConstraintLayout and its one start-pair TextView. Both are
 * final and assigned only in the constructor.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_first_pair.xml: the root and the views the screen uses.
 */
public final class FragmentFirstPairBinding implements ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.TextView startPairView;

    public FragmentFirstPairBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.TextView startPairView) {
        this.rootView = rootView;
        this.startPairView = startPairView;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
     */
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
