/*
 * Rings a looping sound with the music stream at full volume and then gives the user's volume
 * back. init builds the player and the audio manager once. saveCurrentVolume records the current
 * stream volume, and play raises the stream to its maximum. pause or release restore the recorded
 * level only if play had raised it. release also frees the player and gives up any focus request
 * held; AudioFocusListener calls it on a permanent focus loss.
 */
package app.device;

import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.media.session.l_2;

import com.selviro.lib.util.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;

import a4.Errors;

public final class MediaPlayManager {

    private static final String TAG = "MediaPlayManager";

    public MediaPlayer mediaPlayer;
    public AudioManager audioManager;
    /**
     * True only from play until the next pause or release; it keeps a restore from running when
     * nothing raised the volume.
     */
    public boolean volumeAdjusted;
    public AudioFocusRequest focusRequest;
    /**
     * -1 means no volume has been saved, and restoring is then skipped. Example: saved 6, play
     * sets the maximum of 15, and pause sets the stream back to 6.
     */
    public int savedVolume = -1;
    public final ArrayList callbacks = new ArrayList<>();
    public final l_2 handler = new l_2(this, Looper.getMainLooper(), 5);
    public final AudioFocusListener focusListener = new AudioFocusListener(this);

    public final void saveCurrentVolume() {
        // audioManager stays null until init runs, so this must come after init or it throws.
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        LogUtil.info(TAG, "saveCurrentVolume------current = " + savedVolume);
    }

    public final void release() {
        try {
            if (mediaPlayer != null) {
                if (savedVolume != -1 && volumeAdjusted) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
                }
                // Cleared even when no restore ran, so a later pause does not restore again.
                volumeAdjusted = false;
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                // With the player nulled, play and pause do nothing until init builds a new one.
                mediaPlayer = null;
            }

            if (audioManager != null && focusRequest != null) {
                audioManager.abandonAudioFocusRequest(focusRequest);
            }

            Iterator iterator = callbacks.iterator();
            if (iterator.hasNext()) {
                Errors.checkCast(iterator.next());
                throw null;
            }
        } catch (Exception e) {
            // Failures are only printed, so an exception partway leaves the later steps undone.
            e.printStackTrace();
        }
    }

    /**
     * Rings: the music stream goes to its maximum (the volume before is kept by saveCurrentVolume)
     * and the looping sound plays. Does nothing before the player is made.
     */
    public final void play() {
        if (mediaPlayer == null || audioManager == null) return;
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        volumeAdjusted = true;
        mediaPlayer.start();
    }

    /** Stops ringing and gives the music stream its saved volume back. */
    public final void pause() {
        if (mediaPlayer == null) return;
        if (savedVolume != -1 && volumeAdjusted && audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
        }
        volumeAdjusted = false;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /** Makes the looping find-ring player once (with the music stream's audio manager). */
    public final void init() {
        // Repeat calls keep the existing player; only after release does this build a fresh one.
        if (mediaPlayer != null) return;
        android.content.Context context = com.selviro.lib.util.ContextUtil.getAppContext();
        audioManager = (AudioManager) context.getSystemService(android.content.Context.AUDIO_SERVICE);
        mediaPlayer = MediaPlayer.create(context, com.selviro.yinpage.R.raw.opening);
        mediaPlayer.setLooping(true);
    }
}
