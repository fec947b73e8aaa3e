package popup;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/** Popup creation under another name; views.ViewFinder does the work. */
public final class PopupUtils {

    private PopupUtils() {
    }

    public static PopupWindow createPopup(Context context, View contentView) {
        return views.ViewFinder.createPopupWindow(context, contentView);
    }
}
