package toast;

import android.content.Context;

/** Short toast under the name the record-card home uses (com.selviro.lib.util.ToastUtil does it). */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(Context context, String message) {
        com.selviro.lib.util.ToastUtil.showToast(context, message);
    }
}
