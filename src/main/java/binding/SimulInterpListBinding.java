/*
 * Holds the back button, the root ConstraintLayout and the content list, exactly as given to the
 * constructor. e() hands back the root.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import r2.a_2;

/** View binding of activity_simul_interp_list.xml: the root and the views the screen uses. */
public final class SimulInterpListBinding implements a_2 {
    public final ImageView ivBack;
    public final ConstraintLayout root;
    public final RecyclerView rvContent;

    /**
     * The root is the second parameter here, after ivBack. Callers must keep this order.
     */
    public SimulInterpListBinding(ImageView ivBack, ConstraintLayout root, RecyclerView rvContent) {
        this.ivBack = ivBack;
        this.root = root;
        this.rvContent = rvContent;
    }

    @Override
    public View e() {
        return root;
    }
}
