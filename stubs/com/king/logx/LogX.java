// Stand-in for com.king.logx.LogX (jenly1314 LogX, not served; needed by the app and by the served
// zxing-lite / camera-scan classes): static logging through android.util.Log under the tag "LogX".
package com.king.logx;

import android.util.Log;

public final class LogX {
    private static final String TAG = "LogX";

    private LogX() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String format, Object... args) {
        Log.d(TAG, args == null || args.length == 0 ? String.valueOf(format) : String.format(format, args));
    }

    public static void w(Throwable t) {
        Log.w(TAG, t);
    }

    public static void e(Throwable t) {
        Log.e(TAG, Log.getStackTraceString(t));
    }

    /** Also called by the served zxing-lite / camera-scan classes. */
    public static void e(Throwable t, String format, Object... args) {
        Log.e(TAG, args == null || args.length == 0 ? String.valueOf(format) : String.format(format, args), t);
    }
}
