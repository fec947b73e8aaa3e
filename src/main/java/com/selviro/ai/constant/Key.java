package com.selviro.ai.constant;

import android.content.Context;

import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The credentials of the speech cloud. There are two accounts: the mainland one and the overseas
 * one (used with the traditional-script server); each getter takes which one is wanted. The
 * values are configuration, read from the asset file ai_keys.properties (keys such as
 * "ifly.appId" and "ifly.appId.oversea"); a missing value gives "".
 */
public final class Key {

    private static final String KEY_FILE = "ai_keys.properties";
    private static Properties properties;

    private Key() {
    }

    public static String getIflyAppId(boolean oversea) {
        return get("ifly.appId", oversea);
    }

    public static String getIflyApiKey(boolean oversea) {
        return get("ifly.apiKey", oversea);
    }

    public static String getIflyApiSecret(boolean oversea) {
        return get("ifly.apiSecret", oversea);
    }

    /** Key of the real-time transcription service. */
    public static String getIflyRtasrKey(boolean oversea) {
        return get("ifly.rtasrKey", oversea);
    }

    /** Key of the recorded-file transcription service. */
    public static String getIflyRaasrKey(boolean oversea) {
        return get("ifly.raasrKey", oversea);
    }

    private static String get(String name, boolean oversea) {
        return load().getProperty(oversea ? name + ".oversea" : name, "");
    }

    private static synchronized Properties load() {
        if (properties != null) {
            return properties;
        }
        Properties loaded = new Properties();
        Context context = ContextUtil.getAppContext();
        // Nothing is kept until the application context is known, so a later call reads the file.
        if (context == null) {
            return loaded;
        }
        try (InputStream input = context.getAssets().open(KEY_FILE)) {
            loaded.load(input);
        } catch (IOException e) {
            LogUtil.error("Key", "no " + KEY_FILE + ": " + e.getMessage());
        }
        properties = loaded;
        return properties;
    }
}
