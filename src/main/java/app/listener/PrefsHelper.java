package app.listener;

import android.content.Context;
import android.content.SharedPreferences;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.selviro.lib.util.ContextUtil;

import java.io.File;

/**
 * The AI module's key-value store ("shared_preferences_ai": languages, play types, server type,
 * licence cache, the cached lists of each screen). FeatureAi.init hands it the preferences and
 * their editor; before that it opens the same file itself from the application context.
 * {@link DeviceModel#getInstance()} reads and writes through it. Built with an owner, a kind and a
 * listener it is a compression listener instead: kind 5 hands each compressed feedback image (or
 * null on failure) to the picker's result listener, keyed by its source.
 */
public final class PrefsHelper implements ud.g_2 {

    public static final String SP_NAME = "shared_preferences_ai";

    private static volatile PrefsHelper instance;

    public final Object owner;
    public final int kind;
    public final Object listener;

    /** The SharedPreferences of the store and its editor. */
    public Object preferences;
    public Object editor;

    public PrefsHelper(Object owner, int kind, Object listener) {
        this.owner = owner;
        this.kind = kind;
        this.listener = listener;
    }

    public static PrefsHelper getInstance() {
        if (instance == null) {
            synchronized (PrefsHelper.class) {
                if (instance == null) {
                    instance = new PrefsHelper(null, 0, null);
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        if (preferences == null) {
            SharedPreferences sp = ContextUtil.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            preferences = sp;
            editor = sp.edit();
        }
        return (SharedPreferences) preferences;
    }

    private SharedPreferences.Editor editor() {
        prefs();
        return (SharedPreferences.Editor) editor;
    }

    public final String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public final String getString2(String key, String defValue) {
        return getString(key, defValue);
    }

    public final void putString(String key, String value) {
        editor().putString(key, value).apply();
    }

    public final void putString2(String key, String value) {
        editor().putString(key, value).apply();
    }

    public final int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public final int getInt2(String key, int defValue) {
        return getInt(key, defValue);
    }

    public final void putInt(String key, int value) {
        editor().putInt(key, value).apply();
    }

    public final void putInt2(String key, int value) {
        putInt(key, value);
    }

    @Override
    public final void onCompressSuccess(File file, String source) {
        ((OnKeyValueResultCallbackListener) listener).onCallback(source, file.getAbsolutePath());
    }

    @Override
    public final void onCompressError(String source, Throwable error) {
        ((OnKeyValueResultCallbackListener) listener).onCallback(source, null);
    }
}
