package app.core;

import app.audio.AudioEffects;

/**
 * The player's shared parts: the one set of audio effects (equalizer, bass boost, virtualizer)
 * that the effect controller binds to the playing session.
 */
public final class PlaybackComponents {
    public static final AudioEffects audioEffects = new AudioEffects();

    private PlaybackComponents() {
    }
}
