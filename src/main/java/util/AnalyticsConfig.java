package util;

import android.content.Context;

import com.selviro.lib.util.ContextUtil;

/** Checks and the application context used by the merged helpers. */
public final class AnalyticsConfig {
    private AnalyticsConfig() {
    }

    /** Throws NullPointerException when value is null. */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("Argument must not be null");
        }
    }

    public static Context getContext() {
        return ContextUtil.getAppContext();
    }
}
