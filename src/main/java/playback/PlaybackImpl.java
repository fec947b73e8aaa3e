/*
 * Plays audio URLs on one MediaPlayer at a time: play releases the old player, prepares a new one
 * asynchronously and starts it when ready. The prepared flag holds back pause, resume and the
 * queries until then. When cacheEnabled is set and the cache has a file for the URL, that file
 * replaces the URL.
 */
package playback;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.IOException;

import cache.ProxyCache;

/**
 * Plays one audio URL at a time with the platform MediaPlayer; with the cache on, a copy already
 * in the cache is played instead of the network.
 */
public final class PlaybackImpl {

    public final Context context;
    public final ProxyCache cache;
    public final boolean cacheEnabled;

    private MediaPlayer player;
    private boolean prepared;

    public PlaybackImpl(Context context, ProxyCache cache, boolean cacheEnabled) {
        this.context = context;
        this.cache = cache;
        this.cacheEnabled = cacheEnabled;
    }

    public void play(String url) throws IOException {
        stop();
        MediaPlayer mp = new MediaPlayer();
        mp.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        // Cache off, no cache, or a null cachedFile result all fall back to the network URL.
        java.io.File cached = cacheEnabled && cache != null ? cache.cachedFile(url) : null;
        try {
            mp.setDataSource(cached != null ? cached.getAbsolutePath() : url);
        } catch (IOException | RuntimeException e) {
            mp.release();
            throw e;
        }
        mp.setOnPreparedListener(p -> {
            prepared = true;
            p.start();
        });
        player = mp;
        // player is set before prepareAsync, so stop can release a player that is still preparing.
        mp.prepareAsync();
    }

    public void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public void resume() {
        if (player != null && prepared && !player.isPlaying()) {
            player.start();
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        // The flag is cleared even when there is no player, so the position and duration queries
        // read 0 after stop.
        prepared = false;
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    /** Position in ms, 0 before anything plays. */
    public long getPosition() {
        return player != null && prepared ? player.getCurrentPosition() : 0L;
    }

    /** Length in ms, 0 until known. */
    public long getDuration() {
        return player != null && prepared ? player.getDuration() : 0L;
    }
}
