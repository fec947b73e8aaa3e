/*
 * Routes device connection events to one of several owners; the constructor's type picks both the
 * class that target is cast to and the reaction. In most branches, state 2 hands the event to the
 * owner's handler as a DispatchRunnable carrying a per-type code, so follow-up work runs on that
 * handler. The popup controller also resets its flags when the state drops to 0. onDeviceConnected
 * forwards the device name only for types 0 and 1, and device lists and disconnects are ignored.
 */
package app.device.model;

import android.os.Handler;

import androidx.appcompat.widget.s3_2;

import app.ai.DispatchRunnable;
import app.device.AppPrefs;
import app.device.DeviceCallback2;
import app.device.DeviceRegistry;

import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;

import connection.DeviceAddressSource;

/**
 * Device callback whose behaviour depends on {@code type} and the owner held in {@code target}.
 */
public final class DevicePopCallback implements DeviceCallback2 {
    public final int type;
    public final Object target;

    /**
     * target must match the class its type expects: DeviceBtModelImpl for 0, DevicePopController
     * for 2, s3_2 for 3, and EqSettingModel for any type outside 0 to 3. A mismatch makes the cast
     * in the handler throw ClassCastException.
     */
    public DevicePopCallback(int i, Object dev) {
        this.type = i;
        this.target = dev;
    }

    @Override
    public final void onDataReceived(DeviceAddressSource event, int state) {
        switch (this.type) {
            case 0: {
                DeviceBtModelImpl model = (DeviceBtModelImpl) this.target;
                if (state == 2) {
                    model.mainHandler.post(new DispatchRunnable(this, 13, event));
                }
                HashMap devices = DeviceRegistry.devices;
                DeviceInfo connectedDeviceInfo = AppPrefs.instance.getConnectedInfo();
                // Only events for the MAC saved as the connected device update the model's connect
                // state, and with no saved device nothing is reported. State 2 is reported as
                // connected and any other state as disconnected.
                if (connectedDeviceInfo != null && event.getMac().equals(connectedDeviceInfo.getMac())) {
                    model.notifyConnectState(state == 2);
                    break;
                }
                break;
            }
            case 1:
                return; // do nothing
            case 2: {
                DevicePopController controller = (DevicePopController) this.target;
                LogUtil.info("DevicePopModelImpl", "onSppConnection mac = " + event.getMac() + " state = " + state);
                // ready guards against repeated state-2 events: the first one clears it and
                // schedules the popup work one second later. Later ones do nothing until a state-0
                // event sets ready back to true and posts a PowerPollTask.
                if (state == 2 && controller.ready) {
                    controller.popupEnabled = true;
                    controller.pendingPopup = true;
                    controller.ready = false;
                    controller.handler.postDelayed(new DispatchRunnable(this, 14, event), 1000L);
                }
                if (state == 0) {
                    controller.popupEnabled = false;
                    controller.ready = true;
                    controller.handler.post(new PowerPollTask(this, 0));
                }
                break;
            }
            case 3:
                if (state == 2) {
                    ((Handler) ((s3_2) this.target).f).post(new DispatchRunnable(this, 15, event));
                }
                break;
            default:
                if (state == 2) {
                    ((EqSettingModel) this.target).handler.post(new DispatchRunnable(this, 16, event));
                }
                break;
        }
    }

    @Override
    public final void onDeviceConnected(DeviceInfo deviceInfo) {
        switch (this.type) {
            case 0: {
                DeviceBtModelImpl model = (DeviceBtModelImpl) this.target;
                String deviceName = deviceInfo.getDeviceName();
                if (model.deviceNameCallback != null) {
                    model.deviceNameCallback.onResult(deviceName);
                    break;
                }
                break;
            }
            case 1: {
                DeviceModel model = (DeviceModel) this.target;
                String deviceName = deviceInfo.getDeviceName();
                if (model.ancListener != null) {
                    model.ancListener.onResult(deviceName);
                    break;
                }
                break;
            }
        }
    }

    @Override
    public final void onDevicesFound(ArrayList arrayList) {
    }

    @Override
    public final void onDisconnected() {
    }
}
