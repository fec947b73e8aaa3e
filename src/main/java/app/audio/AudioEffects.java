/*
 * Holds the three audio effects bound to one session and copies their current settings back into
 * them and, optionally, into preferences. AudioEffectController creates and enables the effects,
 * and EffectControlListener calls applySettings when control of any effect changes. audioSessionId
 * is -1 while no session is bound.
 */
package app.audio;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;

import app.settings.EffectPreferences;

import app.util.ActivityNavigator;

import app.property.PreferenceKey;

/**
 * 音频特性
 * */
public final class AudioEffects {
    public Equalizer equalizer;
    public BassBoost bassBoost;
    public Virtualizer virtualizer;
    public boolean enabled;
    /**
     * -1 means no session; the controller compares this with the player's id to decide whether to
     * rebuild.
     */
    public int audioSessionId = -1;

    public final void applySettings() {
        Equalizer eq = this.equalizer;
        // Settings are read as strings before any checks, and this snapshot is what gets reapplied
        // and saved below.
        String eqProps = String.valueOf(eq != null ? eq.getProperties() : null);
        BassBoost bb = this.bassBoost;
        String bbProps = String.valueOf(bb != null ? bb.getProperties() : null);
        Virtualizer vir = this.virtualizer;
        String virProps = String.valueOf(vir != null ? vir.getProperties() : null);
        EffectPreferences prefs = EffectPreferences.INSTANCE;
        PreferenceKey[] keys = EffectPreferences.propertyKeys;
        // Nothing happens unless the effect preference is on and the controller has finished
        // enabling the effects.
        if ((Boolean) EffectPreferences.effectEnabled.getValue(prefs, keys[2]) && this.enabled) {
            boolean persist = (Boolean) EffectPreferences.effectPersistEnabled.getValue(prefs, keys[3]);
            AudioEffect effect = this.equalizer;
            // Only an effect that currently holds control is written, so an effect that has lost
            // control is skipped.
            if (effect != null && effect.hasControl() && eqProps.length() != 0) {
                Equalizer equalizer = this.equalizer;
                if (equalizer != null) {
                    ActivityNavigator.applyEqualizerSettings(equalizer, eqProps);
                }
                if (persist) {
                    // The saved string is the one the controller reads back and applies when a new
                    // session is set up.
                    EffectPreferences.equalizerSettings.setValue(prefs, keys[4], eqProps);
                }
            }

            effect = this.bassBoost;
            if (effect != null && effect.hasControl() && bbProps.length() != 0) {
                BassBoost bassBoost = this.bassBoost;
                if (bassBoost != null) {
                    ActivityNavigator.applyBassBoostSettings(bassBoost, bbProps);
                }
                if (persist) {
                    EffectPreferences.bassBoostSettings.setValue(prefs, keys[5], bbProps);
                }
            }

            effect = this.virtualizer;
            if (effect != null && effect.hasControl() && virProps.length() != 0) {
                Virtualizer virtualizer = this.virtualizer;
                if (virtualizer != null) {
                    ActivityNavigator.applyVirtualizerSettings(virtualizer, virProps);
                }
                if (persist) {
                    EffectPreferences.virtualizerSettings.setValue(prefs, keys[6], virProps);
                }
            }
        }

    }
}
