package drag;

import androidx.customview.widget.ViewDragHelper;

/** The drag helper of a sheet: settles the dragged view toward where it was released. */
public final class DragHelper {

    public final ViewDragHelper helper;

    public DragHelper(ViewDragHelper helper) {
        this.helper = helper;
    }

    /** Moves the view one step further; false once it has come to rest. */
    public boolean continueSettling() {
        return helper.continueSettling(true);
    }
}
