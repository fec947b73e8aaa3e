/*
 * Handles one device action's result according to the mode fixed at construction. Mode 2 reads the
 * work mode from an ADVInfoResponse and stores the matching EqMode on the model; other modes treat
 * the result as a Boolean, and only mode 1 logs.
 */
package app.device.model;

import android.bluetooth.BluetoothDevice;

import app.device.mode.EqMode;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.selviro.lib.util.LogUtil;

public final class DeviceModelCallback implements OnRcspActionCallback {

    public final DeviceModel model;
    /**
     * Values other than 0, 1 and 2 behave like 0 in every handler.
     */
    public final int mode;

    public DeviceModelCallback(DeviceModel model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    /**
     * The success flag is never read.
     */
    public final void handleVoiceMode(Boolean isSuccess) {
        switch (mode) {
            default:
                break;

            case 1:
                LogUtil.info("DeviceModelImpl", "getCurrentVoiceMode onSuccess");
                break;
        }
    }

    @Override
    public void onError(BluetoothDevice device, BaseError error) {
        switch (mode) {
            default:
                break;

            case 1:
                LogUtil.error("DeviceModelImpl", "getCurrentVoiceMode onError " + error);
                break;
        }
    }

    @Override
    public void onSuccess(BluetoothDevice device, Object message) {
        switch (mode) {
            default:
                handleVoiceMode((Boolean) message);
                break;

            case 0:
                handleVoiceMode((Boolean) message);
                break;

            case 1:
                handleVoiceMode((Boolean) message);
                break;

            case 2:
                int value = ((ADVInfoResponse) message).getWorkModel();
                LogUtil.info("DeviceModelImpl", "getWorkMode = " + value);
                // Falls back to NORMAL when no mode matches the reported value
                EqMode mode = EqMode.NORMAL;
                EqMode[] toggles = EqMode.values();
                int i = 0, size = toggles.length;
                // The first match in declaration order wins if two modes share a value.
                while (i < size) {
                    if (toggles[i].value == value) {
                        mode = toggles[i];
                        break;
                    }
                    ++i;
                }
                model.setWorkMode(mode);
                break;
        }
    }
}
