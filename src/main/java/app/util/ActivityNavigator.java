package app.util;

import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;

/**
 * Applies saved audio-effect settings (the strings the effects' Settings.toString() gave) to the
 * player's effects. An empty string means nothing was saved and leaves the effect as it is.
 */
public final class ActivityNavigator {
    private ActivityNavigator() {
    }

    public static void applyEqualizerSettings(Equalizer equalizer, String settings) {
        if (settings != null && settings.length() != 0) {
            equalizer.setProperties(new Equalizer.Settings(settings));
        }
    }

    public static void applyBassBoostSettings(BassBoost bassBoost, String settings) {
        if (settings != null && settings.length() != 0) {
            bassBoost.setProperties(new BassBoost.Settings(settings));
        }
    }

    public static void applyVirtualizerSettings(Virtualizer virtualizer, String settings) {
        if (settings != null && settings.length() != 0) {
            virtualizer.setProperties(new Virtualizer.Settings(settings));
        }
    }
}
