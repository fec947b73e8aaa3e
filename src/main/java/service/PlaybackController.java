package service;

import android.content.Context;
import android.os.Binder;

import cache.ProxyCache;
import playback.PlaybackImpl;

/**
 * What the music service hands to those who bind it: the player it plays with and the cache
 * settings the player is built from (PlayerConnection copies them in and builds the player).
 */
public class PlaybackController extends Binder {

    public final Context context;
    /** Set once the player has what it needs to start. */
    public boolean ready;
    /** Set while something is playing. */
    public boolean active;
    public ProxyCache cache;
    public String cacheDir = "";
    public long cacheSize;
    public boolean cacheEnabled;
    public PlaybackImpl playback;

    public PlaybackController(Context context) {
        this.context = context;
    }
}
