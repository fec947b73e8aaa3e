/*
 * Shows one toast at a time: the static sToast holds the latest toast, and each call cancels it
 * before posting a new one.
 */
package com.selviro.lib.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
    private static Toast sToast;

    public static void showToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String message, int duration) {
        if (sToast != null) {
            sToast.cancel();
        }
        // Posting to the main looper lets any thread call this; sToast changes only when the post
        // runs.
        new Handler(Looper.getMainLooper()).post(() -> postToast(context, duration, message));
    }

    private static void postToast(Context context, int duration, String message) {
        sToast = Toast.makeText(context, message, duration);
        sToast.show();
    }
}
