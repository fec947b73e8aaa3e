package layout;

import androidx.recyclerview.widget.RecyclerView;

/** List layout set-up under another name; widget.RecyclerViewHelper does the work. */
public final class LayoutHelper {

    private LayoutHelper() {
    }

    public static void setup(int orientation, RecyclerView recyclerView) {
        widget.RecyclerViewHelper.setLinearLayoutManager(orientation, recyclerView);
    }
}
