/*
 * Keeps the root, an ImageView, a LinearLayout and a RecyclerView of one list screen in final
 * fields; e() returns the root for the a_2 interface.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import r2.a_2;

/** View binding of ai_activity_call_trans_list.xml: the root and the views the screen uses. */
public final class AiActivityCallTransListBinding implements a_2 {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final LinearLayout llNoRecord;
    public final RecyclerView rvContent;

    /**
     * Stores each argument as given, so a null view is kept as null rather than rejected.
     */
    public AiActivityCallTransListBinding(ConstraintLayout root, ImageView ivBack, LinearLayout llNoRecord, RecyclerView rvContent) {
        this.root = root;
        this.ivBack = ivBack;
        this.llNoRecord = llNoRecord;
        this.rvContent = rvContent;
    }

    @Override
    public View e() {
        return root;
    }
}
