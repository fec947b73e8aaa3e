/*
 * Adapts one RCSP action callback to two uses chosen by kind. Kind 0 only logs the outcome of a
 * voice-mode query. Any other kind reads the work mode from an ADVInfoResponse and passes the
 * matching SoundMode to the owning DeviceModelImpl, so only those kinds need a non-null owner.
 */
package app.device.control;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.selviro.lib.util.LogUtil;

import app.device.impl.DeviceModelImpl;
import app.device.mode.SoundMode;

public final class ActionCallback implements OnRcspActionCallback {

    public final int kind;
    public final DeviceModelImpl owner;

    public ActionCallback(DeviceModelImpl owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Only kind 0 logs an error. Other kinds drop it silently, which leaves the owner's work mode
     * unchanged when a work-mode read fails.
     */
    @Override
    public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
        switch (kind) {
            case 0: {
                LogUtil.error("DeviceModelImpl", "getAllVoiceModes onError " + baseError);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onSuccess(BluetoothDevice bluetoothDevice, Object obj) {
        switch (kind) {
            case 0: {
                Boolean bool = (Boolean) obj;
                LogUtil.info("DeviceModelImpl", "getAllVoiceModes onSuccess");
                return;
            }
            default: {
                // For any non-zero kind, obj must be an ADVInfoResponse, or this cast throws
                // ClassCastException.
                int workModel = ((ADVInfoResponse) obj).getWorkModel();
                LogUtil.info("DeviceModelImpl", "getWorkMode = " + workModel);
                SoundMode soundMode = SoundMode.NORMAL;

                // fall back to NORMAL when the reported mode is unknown
                for (SoundMode soundMode2 : SoundMode.values()) {
                    // The first enum constant whose value equals the reported number is used, so
                    // two constants sharing a value would always resolve to the earlier one.
                    if (soundMode2.value == workModel) {
                        soundMode = soundMode2;
                        break;
                    }
                }

                owner.setWorkMode(soundMode);
                return;
            }
        }
    }
}
