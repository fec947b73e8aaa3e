/*
 * Static wrapper that forwards each toast request to ToastUtil.showToast.
 */
package helper;

import android.content.Context;

/** Short toast (com.selviro.lib.util.ToastUtil does it). */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void show(Context context, String message) {
        com.selviro.lib.util.ToastUtil.showToast(context, message);
    }
}
