package oa;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding shared by the list rows that show an image and one more view under a
 * ConstraintLayout root: the video row (kind 25: play icon, thumbnail) and the white-noise row
 * (kind 26: cover, name). (Where the code writes new b_2(owner).m(cls) it means
 * androidx.lifecycle.ViewModelProvider.)
 */
public final class b_2 implements ViewBinding {

    public final ConstraintLayout root;

    public final View firstView;

    public final View secondView;

    public final int kind;

    public final int flags;

    public b_2(ConstraintLayout root, View firstView, View secondView, int kind, int flags) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.kind = kind;
        this.flags = flags;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
