/*
 * Asks the system audio service for its current output devices and answers true on the first wired
 * headset, wired headphones, USB headset or Bluetooth A2DP or SCO device. A missing audio service,
 * or no device of those types, gives false.
 */
package sdk;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import com.selviro.lib.util.ContextUtil;

/** Whether an earphone (wired, USB or Bluetooth) is the phone's audio output now. */
public final class EarphoneManager {
    public boolean isEarphoneConnected() {
        AudioManager audioManager = (AudioManager) ContextUtil.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return false;
        }
        for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            switch (device.getType()) {
                case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                case AudioDeviceInfo.TYPE_USB_HEADSET:
                case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                    return true;
                // Other output types, such as the built-in speaker, are skipped.
                default:
            }
        }
        return false;
    }
}
