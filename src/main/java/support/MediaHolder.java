/*
 * Wraps one MediaPlayer at a time, made by load and replaced on the next load, and reports to
 * listener through a main-looper Handler. The player calls skip the player while it is null, which
 * is before load and after a failed load. Progress comes from tick, which posts itself every 200
 * ms while the player plays and stops rescheduling once it does not. play, pause, stop and the
 * completion listener remove pending ticks so at most one chain is queued.
 */
package support;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import listeners.MediaCallback;

/**
 * The audio player of a summary screen (kind 21: call translation): it prepares a file, plays,
 * pauses and seeks it, and tells listener the length, the position (every 200 ms while playing)
 * and the end.
 */
public final class MediaHolder {
    public final int kind;
    /**
     * Held as Object and cast to MediaPlayer on each use.
     */
    public Object player;
    public MediaCallback listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            MediaPlayer mediaPlayer = (MediaPlayer) player;
            // The repost happens only in this branch, so the chain ends by itself once playback
            // pauses or the player is gone.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (listener != null) {
                    listener.onProgress(mediaPlayer.getCurrentPosition());
                }
                handler.postDelayed(this, 200L);
            }
        }
    };

    public MediaHolder(int kind) {
        this.kind = kind;
    }

    /** Prepares the file (the previous one is released); false when it cannot be read. */
    public boolean load(String path) {
        // Stops playback and removes pending ticks before the old player is released.
        stop();
        MediaPlayer old = (MediaPlayer) player;
        if (old != null) {
            old.release();
        }
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            // On a failed prepare the new player is released and player is set to null, so later
            // calls do nothing until a load succeeds.
            mediaPlayer.release();
            player = null;
            return false;
        }
        // When playback ends on its own, the tick chain is cancelled before the listener is told.
        mediaPlayer.setOnCompletionListener(mp -> {
            handler.removeCallbacks(tick);
            if (listener != null) {
                listener.onCompletion();
            }
        });
        player = mediaPlayer;
        if (listener != null) {
            // getDuration gives the length in milliseconds.
            listener.onPrepared(mediaPlayer.getDuration());
        }
        return true;
    }

    public boolean isPlaying() {
        MediaPlayer mediaPlayer = (MediaPlayer) player;
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void play() {
        MediaPlayer mediaPlayer = (MediaPlayer) player;
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            // Removing first keeps a single chain; the posted tick reports the position at once
            // and then every 200 ms.
            handler.removeCallbacks(tick);
            handler.post(tick);
        }
    }

    public void pause() {
        MediaPlayer mediaPlayer = (MediaPlayer) player;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        // Ticks are removed even when nothing was playing.
        handler.removeCallbacks(tick);
    }

    public void seekTo(int millis) {
        MediaPlayer mediaPlayer = (MediaPlayer) player;
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(millis);
            if (listener != null) {
                // Reports the requested position at once, because tick only reports while playing.
                listener.onProgress(millis);
            }
        }
    }

    public void stop() {
        handler.removeCallbacks(tick);
        MediaPlayer mediaPlayer = (MediaPlayer) player;
        // Does not release the player; only load releases the previous one.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }
}
