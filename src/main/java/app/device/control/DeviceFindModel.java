/*
 * Makes the current product ring so it can be found, choosing one of three paths. REAL_1_PRO,
 * REAL_2_PRO and OPENAIR play a looping bundled sound on the phone through the shared
 * MediaPlayManager. Products with protocol version 1 get an RCSP searchDev command. Every other
 * product gets a FindDeviceRequest through the current comm manager. The constructor prepares the
 * shared player and, on API 26 and above, requests audio focus, so it must run before findDevice
 * plays anything.
 */
package app.device.control;

import android.bluetooth.BluetoothDevice;
import product.DeviceModel;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.cmd.request.FindDeviceRequest;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.DeviceFindInfo;

import app.compat.AudioFocusCompat;
import app.device.DeviceManager;
import app.device.DeviceManagerHolder;
import app.device.MediaCompletionListener;
import app.device.MediaPlayHolder;
import app.device.MediaPlayManager;
import app.device.mode.DeviceFindState;
import app.ime.CallbackRouter;
import app.ui.provider.RcspActionHandler;

final public class DeviceFindModel {

    /**
     * Receives a DeviceFindInfo when a find step completes. It may be null, and each use checks
     * for that.
     */
    public CallbackRouter findCallback;

    public DeviceFindModel() {
        MediaPlayManager manager = MediaPlayHolder.INSTANCE;
        Context appContext = ContextUtil.getAppContext();
        manager.audioManager = (AudioManager) appContext.getSystemService("audio");
        // The manager is a shared singleton, so any player left by an earlier construction is
        // released before it is replaced.
        if (manager.mediaPlayer != null) {
            manager.mediaPlayer.release();
        }
        (manager.mediaPlayer = MediaPlayer.create(appContext, R.raw.opening)).setLooping(true);
        // AudioFocusRequest exists only from API 26, so older versions request no focus here.
        if (Build.VERSION.SDK_INT >= 26) {
            AudioFocusRequest request = manager.focusRequest = AudioFocusCompat.applyFlags(AudioFocusCompat.applyDefaults(AudioFocusCompat.newBuilder()
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build())))
                    .setOnAudioFocusChangeListener(manager.focusListener, manager.handler).build();
            AudioFocusCompat.requestAudioFocus(manager.audioManager, request);
        }
        manager.mediaPlayer.setOnCompletionListener(new MediaCompletionListener(manager));
    }

    public void findDevice(DeviceFindState findState, ResultListener resultListener) {
        DeviceManager deviceManager = DeviceManagerHolder.INSTANCE;
        DeviceModel product = deviceManager.getCurrentProduct();
        // With no current product nothing happens and the ResultListener is never called, so
        // callers must not wait on it.
        if (product == null) {
            return;
        }
        // Before any branch runs, RINGING saves the current volume and NORMAL restores it. Any
        // other state touches neither.
        if (findState == DeviceFindState.RINGING) {
            MediaPlayHolder.INSTANCE.saveCurrentVolume();
        } else if (findState == DeviceFindState.NORMAL) {
            resetVolume();
        }
        // For the phone-side products, any state other than RINGING pauses the sound. Success is
        // reported at once, with no round trip to the device.
        if (product == DeviceModel.REAL_1_PRO) {
            if (findState == DeviceFindState.RINGING) {
                MediaPlayHolder.INSTANCE.play();
            } else {
                MediaPlayHolder.INSTANCE.pause();
            }
            resultListener.onDone();
            if (findCallback != null) {
                // The state value is narrowed to a byte and stored in both positions, so value 1
                // gives the bytes {1, 1}.
                byte state = (byte) findState.value;
                findCallback.onResult(new DeviceFindInfo(new byte[]{state, state}));
            }
        } else if (product == DeviceModel.REAL_2_PRO) {
            if (findState == DeviceFindState.RINGING) {
                MediaPlayHolder.INSTANCE.play();
            } else {
                MediaPlayHolder.INSTANCE.pause();
            }
            resultListener.onDone();
            if (findCallback != null) {
                byte state = (byte) findState.value;
                findCallback.onResult(new DeviceFindInfo(new byte[]{state, state}));
            }
        } else if (product == DeviceModel.OPENAIR) {
            if (findState == DeviceFindState.RINGING) {
                MediaPlayHolder.INSTANCE.play();
            } else {
                MediaPlayHolder.INSTANCE.pause();
            }
            resultListener.onDone();
            if (findCallback != null) {
                byte state = (byte) findState.value;
                findCallback.onResult(new DeviceFindInfo(new byte[]{state, state}));
            }
        } else if (product.getProtocolVersion() == 1) {
            // The outcome of searching the controller's in-use device goes to RcspActionHandler,
            // which holds this model, the listener and the state.
            RCSPController controller = RCSPController.getInstance();
            BluetoothDevice usingDevice = controller.getUsingDevice();
            controller
                    .searchDev(
                            usingDevice,
                            findState.value,
                            60,
                            0,
                            1,
                            new RcspActionHandler(this, resultListener, findState, 28));
        } else {
            DefaultDeviceCommManager commManager = deviceManager
                    .getCurrentCommManager();
            // Without a comm manager the request is dropped and the ResultListener is never
            // called. The request flag is true only for RINGING.
            if (commManager != null)
                commManager.sendRequest(new FindDeviceRequest(findState == DeviceFindState.RINGING),
                        new FindRingCallback(this, resultListener, findState));
        }
    }

    /**
     * Writes the volume saved by saveCurrentVolume back to the music stream, passing no UI flags.
     * It needs the manager's audioManager, which the constructor sets, or it throws
     * NullPointerException.
     */
    public static void resetVolume() {
        MediaPlayManager manager = MediaPlayHolder.INSTANCE;
        LogUtil.info("MediaPlayManager",
                "resetCurrentVolume------current = " + manager.savedVolume);
        int volume = manager.savedVolume;
        manager.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                volume, 0);
    }
}
