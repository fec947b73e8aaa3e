/*
 * Holds the root ConstraintLayout, the back and clear buttons, and the content list. They are
 * stored as the constructor receives them, and e() returns the root.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import r2.a_2;

/** View binding of activity_simul_interp_show.xml: the root and the views the screen uses. */
public final class SimulInterpShowBinding implements a_2 {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final ImageView ivClear;
    public final RecyclerView rvContent;

    /**
     * ivBack and ivClear are both ImageViews, so passing them in the wrong order still compiles.
     */
    public SimulInterpShowBinding(ConstraintLayout root, ImageView ivBack, ImageView ivClear, RecyclerView rvContent) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.rvContent = rvContent;
    }

    @Override
    public View e() {
        return root;
    }
}
