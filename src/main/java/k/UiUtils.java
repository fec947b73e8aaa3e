package k;

import androidx.recyclerview.widget.RecyclerView;

/** List layout set-up under another name; widget.RecyclerViewHelper does the work. */
public final class UiUtils {

    private UiUtils() {
    }

    public static void setLinearLayout(int orientation, RecyclerView recyclerView) {
        widget.RecyclerViewHelper.setLinearLayoutManager(orientation, recyclerView);
    }
}
