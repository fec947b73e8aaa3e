/*
 * Holds the root layout, a clear button, the list and a path label. They are stored as passed in,
 * and e() returns the root.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import r2.a_2;

/** View binding of activity_log_file.xml: the root and the views the screen uses. */
public final class LogFileBinding implements a_2 {
    /**
     * This root is a LinearLayout, unlike the ConstraintLayout roots of the neighbouring bindings.
     */
    public final LinearLayout root;
    public final ImageView ivClear;
    public final RecyclerView recyclerView;
    public final TextView tvPath;

    public LogFileBinding(LinearLayout root, ImageView ivClear, RecyclerView recyclerView, TextView tvPath) {
        this.root = root;
        this.ivClear = ivClear;
        this.recyclerView = recyclerView;
        this.tvPath = tvPath;
    }

    @Override
    public View e() {
        return root;
    }
}
