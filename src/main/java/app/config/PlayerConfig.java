package app.config;

import app.property.PreferenceKey;
import app.settings.EffectPreferences;

/**
 * The player's stored settings under the names the white noise view model of app.viewmodel2 uses:
 * a thin view over app.settings.EffectPreferences (the same "StarrySkyConstant" store).
 * repeatConfig is its play mode setting.
 */
public final class PlayerConfig {
    public static final PlayerConfig INSTANCE = new PlayerConfig();
    public static final PreferenceKey[] properties = EffectPreferences.properties;
    public static final Setting repeatConfig = new Setting(EffectPreferences.playModeSetting);

    private PlayerConfig() {
    }

    /** One stored setting of EffectPreferences. */
    public static final class Setting {
        public final EffectPreferences.Setting target;

        public Setting(EffectPreferences.Setting target) {
            this.target = target;
        }

        public void setValue(PlayerConfig owner, PreferenceKey key, Object value) {
            target.setValue(EffectPreferences.INSTANCE, key, value);
        }
    }
}
