package player;

import java.util.ArrayList;
import java.util.List;

import interceptor.InterceptorChain;
import playback.PlaybackImpl;

/**
 * The music player as the app drives it: the interceptors it was set up with, the chain a song
 * runs through (rebuilt from them when a screen goes away), and the playback now in use.
 */
public final class PlayerManager {
    public final List interceptors = new ArrayList();
    public final InterceptorChain chain = new InterceptorChain();
    public PlaybackImpl playback;
    /** Set when the player must stop whatever plays (a firmware upgrade is starting). */
    public boolean forceStop;

    public PlaybackImpl getPlayback() {
        return playback;
    }

    public PlaybackImpl currentPlayback() {
        return playback;
    }
}
