package app.media;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import app.listener.RecordSummaryProgressListener;
import app.common.Logger;

/**
 * The audio file player of the AI summary screens (kind 22 the recording summary, 21 the card
 * recording summary). Its MediaPlayer is given its file by the screen; while it plays, the
 * progress is handed to the listener every half second (stopRunnable, posted on handler).
 */
public final class AudioPlayer {
    public static final long PROGRESS_INTERVAL_MS = 500L;

    public final int kind;
    public Object mediaPlayer = new MediaPlayer();
    public Object handler = new Handler(Looper.getMainLooper());
    public Object listener;
    public Object stopRunnable = new Runnable() {
        @Override
        public void run() {
            MediaPlayer player = (MediaPlayer) mediaPlayer;
            if (player == null || !player.isPlaying()) {
                return;
            }
            if (listener instanceof RecordSummaryProgressListener) {
                ((RecordSummaryProgressListener) listener).updateProgress(player.getCurrentPosition());
            }
            ((Handler) handler).postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public AudioPlayer(int kind) {
        this.kind = kind;
        MediaPlayer player = (MediaPlayer) this.mediaPlayer;
        // A prepared file gives the progress bar its length; the end of the file stops the updates.
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (listener instanceof RecordSummaryProgressListener) {
                    ((RecordSummaryProgressListener) listener).onPrepared(mp.getDuration());
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ((Handler) handler).removeCallbacks((Runnable) stopRunnable);
                if (listener instanceof RecordSummaryProgressListener) {
                    ((RecordSummaryProgressListener) listener).onPlayStateChanged(false);
                }
            }
        });
    }

    /** Starts (or goes on with) the prepared file and the progress updates. */
    public final void play() {
        MediaPlayer player = (MediaPlayer) this.mediaPlayer;
        if (player == null) {
            Logger.warn("AudioPlayer", "no player to start");
            return;
        }
        try {
            player.start();
        } catch (IllegalStateException e) {
            Logger.error("AudioPlayer", "start before prepared " + e.getMessage());
            return;
        }
        ((Handler) this.handler).removeCallbacks((Runnable) this.stopRunnable);
        ((Handler) this.handler).post((Runnable) this.stopRunnable);
        if (listener instanceof RecordSummaryProgressListener) {
            ((RecordSummaryProgressListener) listener).onPlayStateChanged(true);
        }
    }

    /** Pauses playback and the progress updates; the position is kept. */
    public final void stop() {
        MediaPlayer player = (MediaPlayer) this.mediaPlayer;
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        ((Handler) this.handler).removeCallbacks((Runnable) this.stopRunnable);
    }

    public final void release() {
        ((Handler) this.handler).removeCallbacks((Runnable) this.stopRunnable);
        MediaPlayer player = (MediaPlayer) this.mediaPlayer;
        if (player != null) {
            player.release();
            this.mediaPlayer = null;
        }
    }
}
