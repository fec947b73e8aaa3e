/*
 * Stores the white-noise player's settings in the private SharedPreferences file named by
 * PREFS_NAME, opened through AppSession.context. Each Setting holds only its default value and is
 * read or written with a PreferenceKey from propertyKeys. The default's type decides how a value
 * is read, and the written value's type decides how it is stored. Writes go through apply, so
 * getValue sees a new value as soon as setValue returns.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import app.property.PreferenceKey;
import app.session.AppSession;

/**
 * The stored settings of the white-noise player and its sound effects, each read and written
 * under its key (propertyKeys, in this order: 0 notification, 1 play mode, 2 effects on,
 * 3 keep effect settings, 4 equalizer, 5 bass boost, 6 virtualizer).
 */
public final class EffectPreferences {
    public static final String PREFS_NAME = "StarrySkyConstant";
    public static final EffectPreferences INSTANCE = new EffectPreferences();

    /**
     * The Setting fields below are declared in the same order as these keys, from keepNotification
     * at index 0 to virtualizerSettings at index 6.
     */
    public static final PreferenceKey[] propertyKeys = {
            new PreferenceKey("keepNotification"),
            new PreferenceKey("playMode"),
            new PreferenceKey("effectSwitch"),
            new PreferenceKey("saveEffectConfig"),
            new PreferenceKey("equalizerSetting"),
            new PreferenceKey("bassBoostSetting"),
            new PreferenceKey("virtualizerSetting"),
    };
    /**
     * This is the same array object as propertyKeys, not a copy, so both names see the same seven
     * keys.
     */
    public static final PreferenceKey[] properties = propertyKeys;

    public static final Setting keepNotification = new Setting(Boolean.FALSE);
    public static final Setting playModeSetting = new Setting("");
    public static final Setting effectEnabled = new Setting(Boolean.FALSE);
    /**
     * This is the only Setting whose default is TRUE, so effect settings are kept until the user
     * turns this off.
     */
    public static final Setting effectPersistEnabled = new Setting(Boolean.TRUE);
    public static final Setting equalizerSettings = new Setting("");
    public static final Setting bassBoostSettings = new Setting("");
    public static final Setting virtualizerSettings = new Setting("");

    private EffectPreferences() {
    }

    private static SharedPreferences preferences() {
        return AppSession.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** One stored setting (a Boolean or a String), with the value it has before it is set. */
    public static final class Setting {
        public final Object defaultValue;

        public Setting(Object defaultValue) {
            this.defaultValue = defaultValue;
        }

        public final Object getValue(EffectPreferences owner, PreferenceKey key) {
            SharedPreferences prefs = preferences();
            // Only a Boolean default is read as a boolean. Any other default is cast to String, so
            // a Setting must be built with a Boolean or a String.
            if (this.defaultValue instanceof Boolean) {
                return prefs.getBoolean(key.name, (Boolean) this.defaultValue);
            }
            return prefs.getString(key.name, (String) this.defaultValue);
        }

        public final void setValue(EffectPreferences owner, PreferenceKey key, Object value) {
            SharedPreferences.Editor editor = preferences().edit();
            // A Boolean is stored as a boolean. Anything else goes through String.valueOf, so 3 is
            // stored as "3" and null as "null".
            if (value instanceof Boolean) {
                editor.putBoolean(key.name, (Boolean) value);
            } else {
                editor.putString(key.name, String.valueOf(value));
            }
            editor.apply();
        }
    }
}
