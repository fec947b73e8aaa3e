package com.selviro.lib.util;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own. The application sets it
 * once at start-up through init.
 */
public class ContextUtil {

    private static Context appContext;

    public static void init(Context context) {
        // Only the application context is kept, so no activity is leaked.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
