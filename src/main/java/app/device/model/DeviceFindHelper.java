/*
 * Rings a lost device or stops the ring, choosing one of three ways by the model from the
 * registry's battery state. Ten listed models ring on the phone through a shared looping media
 * player at full music volume. Models whose type is 1 go through RCSPController's searchDev, and
 * the rest send a find request over the comm manager. The music volume is saved when a ring starts
 * and restored when a NORMAL request arrives. Results reach a per-call FindRingCallback and the
 * two listener fields, either directly or through the reply callback.
 */
package app.device.model;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.cmd.request.FindDeviceRequest;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.DeviceFindInfo;

import java.util.Iterator;

import app.core.DeviceCompatHelper;
import app.device.DeviceRegistryHolder;
import app.device.MediaManagerHolder;
import app.device.MediaPlayManager;
import app.device.mode.ConnectMode;
import app.device.MediaCompletionListener;
import app.ui.listeners.MultiTypeCallback;
import app.util.Checks;

public final class DeviceFindHelper {
    /**
     * Told after the per-call callback and the callback field, each getting its own DeviceFindInfo
     * with the same bytes.
     */
    public MultiTypeCallback deviceFindInfoCallback;
    /**
     * The old find screen's listener (OldDeviceFindActivity): told the same DeviceFindInfo as
     * deviceFindInfoCallback after each ring request.
     */
    public ResultCallback callback;

    public DeviceFindHelper() {
        // So creating a helper already builds the shared player and requests audio focus.
        initPlayer();
    }

    public static void initPlayer() {
        MediaPlayManager manager = MediaManagerHolder.instance;
        Context appContext = ContextUtil.getAppContext();
        // Setup runs only while the shared player is null; findDevice's restart nulls it so this
        // builds a fresh one.
        if (manager.mediaPlayer == null) {
            // "audio" is the platform's AUDIO_SERVICE name.
            manager.audioManager = (AudioManager) appContext.getSystemService("audio");
            DeviceRegistryHolder.instance.getBatteryState();
            (manager.mediaPlayer = MediaPlayer.create(appContext, R.raw.opening)).setLooping(true);
            // Focus gain 2 is AUDIOFOCUS_GAIN_TRANSIENT, usage 1 is USAGE_MEDIA and content type 2
            // is CONTENT_TYPE_MUSIC; focus is requested at setup, before any ring.
            AudioFocusRequest request = manager.focusRequest = new AudioFocusRequest.Builder(2)
                    .setAudioAttributes(new AudioAttributes.Builder().setUsage(1).setContentType(2).build())
                    .setWillPauseWhenDucked(true).setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(manager.focusListener, manager.handler).build();
            manager.audioManager.requestAudioFocus(request);
            manager.mediaPlayer.setOnCompletionListener(new MediaCompletionListener(manager));
        }
    }

    public static void resetCurrentVolume() {
        MediaPlayManager manager = MediaManagerHolder.instance;
        LogUtil.info("MediaPlayManager", "resetCurrentVolume------current = " + manager.savedVolume);
        int currentVolume = manager.savedVolume;
        // Puts the music stream back to the volume stored earlier, only when one was saved and a
        // ring raised the stream. Flag 0 means the change shows no system volume UI.
        if (currentVolume == -1 || !manager.volumeAdjusted) {
            return;
        }
        manager.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
    }

    public void findDevice(ConnectMode ringRequest, FindRingCallback callback) {
        initPlayer();
        product.DeviceModel batteryState = DeviceRegistryHolder.instance.getBatteryState();
        // Without a known model nothing is done and no callback hears of it.
        if (batteryState == null) {
            return;
        }
        // Saving and restoring run before a path is chosen, so all models get them; a ring code
        // other than RINGING or NORMAL does neither.
        if (ringRequest == ConnectMode.RINGING) {
            MediaManagerHolder.instance.saveCurrentVolume();
        } else if (ringRequest == ConnectMode.NORMAL) {
            resetCurrentVolume();
        }
        // These models ring through the phone's own media player
        if (batteryState == product.DeviceModel.REAL_1_PRO || batteryState == product.DeviceModel.REAL_2_PRO || batteryState == product.DeviceModel.OPENAIR || batteryState == product.DeviceModel.H2 || batteryState == product.DeviceModel.H2_PRO || batteryState == product.DeviceModel.CLIP_LITE || batteryState == product.DeviceModel.REAL_2_PRO_AI || batteryState == product.DeviceModel.REAL_2_PRO_JL || batteryState == product.DeviceModel.OPEN_FLOW || batteryState == product.DeviceModel.CLIP_AIR) {
            // In this path anything other than RINGING is treated as a stop.
            if (ringRequest == ConnectMode.RINGING) {
                MediaPlayManager manager = MediaManagerHolder.instance;
                try {
                    MediaPlayer player = manager.mediaPlayer;
                    // A ring already playing is released and rebuilt so the sound starts again
                    // from the beginning.
                    if (player != null && player.isPlaying()) {
                        manager.mediaPlayer.stop();
                        manager.mediaPlayer.release();
                        manager.mediaPlayer = null;
                        initPlayer();
                    }
                    MediaPlayer current = manager.mediaPlayer;
                    if (current != null) {
                        current.start();
                        Iterator iterator = manager.callbacks.iterator();
                        if (iterator.hasNext()) {
                            Checks.unexpected(iterator.next());
                            throw null;
                        }
                    }
                    int streamMaxVolume = manager.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // Flag 0 shows no system volume UI; setting volumeAdjusted lets the stop
                    // branch and stopPlaying restore the saved level.
                    manager.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamMaxVolume, 0);
                    manager.volumeAdjusted = true;
                } catch (Exception e) {
                    // A failure is only logged; the listeners below are still told the requested
                    // ring code.
                    e.printStackTrace();
                }
            } else {
                MediaPlayManager manager = MediaManagerHolder.instance;
                if (manager.mediaPlayer != null) {
                    int currentVolume = manager.savedVolume;
                    // The volume is restored before the pause, and only when a ring raised it.
                    if (currentVolume != -1 && manager.volumeAdjusted) {
                        manager.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
                    }
                    manager.mediaPlayer.pause();
                    manager.volumeAdjusted = false;
                    Iterator iterator = manager.callbacks.iterator();
                    if (iterator.hasNext()) {
                        Checks.unexpected(iterator.next());
                        throw null;
                    }
                }
            }
            // On this path onFinish runs right after the local start or stop, and onFail is never
            // called.
            if (callback != null) {
                callback.onFinish();
            }
            if (this.callback != null) {
                // Both bytes carry the ring code narrowed to a byte.
                this.callback.onResult(new DeviceFindInfo(new byte[]{(byte) ringRequest.code, (byte) ringRequest.code}));
            }
            MultiTypeCallback multiTypeCallback = this.deviceFindInfoCallback;
            if (multiTypeCallback != null) {
                multiTypeCallback.onResult(new DeviceFindInfo(new byte[]{(byte) ringRequest.code, (byte) ringRequest.code}));
                return;
            }
            return;
        }
        if (batteryState.getType() == 1) {
            // Type 1 models go through RCSPController for its device in use; DeviceCompatHelper
            // gets this helper, the callback and the request for the reply.
            RCSPController.getInstance().searchDev(RCSPController.getInstance().getUsingDevice(), ringRequest.code, 60, 0, 1, new DeviceCompatHelper(this, callback, ringRequest, 19));
            return;
        }
        DefaultDeviceCommManager commManager = DeviceRegistryHolder.instance.getCommManager();
        // Other models need the comm manager; when the registry has none, nothing is sent and no
        // callback runs.
        if (commManager != null) {
            commManager.sendRequest(new FindDeviceRequest(ringRequest == ConnectMode.RINGING), new FindRingRequestCallback(this, callback, ringRequest));
        }
    }

    /**
     * Stops the phone's own ring (the local-player models): the music volume goes back to the
     * saved one when the ring had raised it, and the player pauses. Nothing without a player.
     */
    public static void stopPlaying() {
        MediaPlayManager manager = MediaManagerHolder.instance;
        if (manager.mediaPlayer == null) {
            return;
        }
        // Unlike findDevice's stop branch, this checks audioManager for null, pauses only a
        // playing player and tells no listener.
        int savedVolume = manager.savedVolume;
        if (savedVolume != -1 && manager.volumeAdjusted && manager.audioManager != null) {
            manager.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
        }
        if (manager.mediaPlayer.isPlaying()) {
            manager.mediaPlayer.pause();
        }
        manager.volumeAdjusted = false;
    }
}
