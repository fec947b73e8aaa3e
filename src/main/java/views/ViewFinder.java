package views;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * View helpers of the hand-written view bindings: the lookup of a child view by id under a root
 * (as androidx.viewbinding.ViewBindings does it: the root itself is not matched, the children are
 * searched depth first), a bubble popup, and a permission check.
 */
public class ViewFinder {

    /**
     * The first view with this id among the descendants of root, or null when there is none.
     */
    public static View findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i).findViewById(id);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    public static View findChildView(View root, int id) {
        return findChildViewById(root, id);
    }

    public static View findChild(View root, int id) {
        return findChildViewById(root, id);
    }

    public static View findView(View root, int id) {
        return findChildViewById(root, id);
    }

    /**
     * A popup showing contentView at its own size; it takes focus and closes on a touch outside.
     */
    public static PopupWindow createPopupWindow(Context context, View contentView) {
        PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }

    public static PopupWindow createPopup(Context context, View contentView) {
        return createPopupWindow(context, contentView);
    }

    /** Makes the window's status bar transparent. */
    public static void setupWindow(android.view.Window window) {
        com.selviro.lib.util.ThemeUtil.setStatusBarTransparent(window);
    }

    /**
     * PackageManager.PERMISSION_GRANTED (0) when this process holds the permission, else
     * PERMISSION_DENIED.
     */
    public static int checkPermission(Context context, String permission) {
        if (permission == null) {
            throw new IllegalArgumentException("permission must be non-null");
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED
                ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
    }
}
