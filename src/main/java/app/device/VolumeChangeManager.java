/*
 * Sets the music-stream volume from a percentage and watches the system for volume-change
 * broadcasts. register creates the receiver, registers it on the given context and sets the
 * registered flag. unregister uses that flag to undo it. stop is the same as unregister.
 */
package app.device;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;

import androidx.appcompat.app.a0_2;

import com.selviro.lib.util.LogUtil;

public final class VolumeChangeManager {

    private static final String TAG = "VolumeChangeManager";

    public final AudioManager audioManager;
    public final Context context;
    public a0_2 volumeReceiver;
    public DoneCallback volumeListener;
    /**
     * Tracks whether the receiver is registered, so unregistering a receiver that was never
     * registered is skipped.
     */
    public boolean registered = false;

    public VolumeChangeManager(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }


    public final void register() {
        volumeReceiver = new a0_2(this);
        IntentFilter intentFilter = new IntentFilter();
        // A system broadcast action given by its string value; the receiver is built with this
        // manager.
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        context.registerReceiver(volumeReceiver, intentFilter);
        registered = true;
    }

    public final void setVolumePercent(int percent) {
        if (audioManager == null) return;
        int maxVolume = audioManager != null ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 15;
        // The percentage is scaled to the stream's range and rounded to the nearest step by adding
        // 0.5 before truncating. With a maximum of 15, 50% gives 7.5 + 0.5 = 8, 0% gives 0 and
        // 100% gives 15.
        int vol = (int) ((maxVolume * 0.01f) * percent + 0.5f);

        LogUtil.info(TAG, "getMaxMusicVolume() = " + (audioManager != null ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 15));
        LogUtil.info(TAG, "percent = " + percent + "------volume = " + vol);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol, 0);
    }

    /** Stops watching the volume (the view models' teardown), see unregister. */
    public final void stop() {
        unregister();
    }

    public final void unregister() {
        if (registered) {
            try {
                // If unregistering throws, the listener and the flag are left as they were, so the
                // manager still counts as registered.
                context.unregisterReceiver(volumeReceiver);
                volumeListener = null;
                registered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
