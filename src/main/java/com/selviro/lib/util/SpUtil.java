/*
 * Wraps one private SharedPreferences file in a lazily created singleton with typed getters and
 * setters. The first getInstance call opens the file through ContextUtil's application context, so
 * ContextUtil.init must run first. Every later call returns that same instance.
 */
package com.selviro.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store: one SharedPreferences file, opened from the application context held
 * by ContextUtil.
 */
public class SpUtil {

    private static final String SP_NAME = "selviro_sp";
    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile SpUtil instance;

    private final SharedPreferences sp;

    private SpUtil(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SpUtil getInstance() {
        if (instance == null) {
            synchronized (SpUtil.class) {
                if (instance == null) {
                    // A null application context makes the constructor throw, and no instance is
                    // kept.
                    instance = new SpUtil(ContextUtil.getAppContext());
                }
            }
        }
        return instance;
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the value; a failed write is not reported.
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        // A value stored under the key with another type makes this throw ClassCastException.
        return sp.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
