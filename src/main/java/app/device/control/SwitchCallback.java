/*
 * Serves as a DeviceListener for several owners, with kind choosing the reaction. Kind 0 serves
 * DeviceBtModel, 1 DeviceModelImpl, 2 DeviceInfoHolder, 3 DeviceSettingsModelImpl, and any other
 * value EqSettingsState. Connection events mostly post a DeviceCallbackTask carrying a task kind
 * onto the owner's handler. Device updates forward the new name to a name callback for kinds 0 and
 * 1. The owner is cast when an event uses it, so an owner of the wrong type for its kind throws
 * ClassCastException at that point.
 */
package app.device.control;

import android.os.Handler;

import app.device.DeviceListener;
import app.device.DeviceManagerHolder;
import connection.DeviceAddressSource;
import app.device.impl.DeviceModelImpl;
import holder.DeviceInfoHolder;
import app.device2.DeviceCallbackTask;

import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.DeviceInfo;

import java.util.ArrayList;

public final class SwitchCallback implements DeviceListener {

    // kind selects which owner type this listener serves
    public final int kind;
    public final Object owner;

    public SwitchCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onStateChanged() {
    }

    @Override
    public void onConnectionChanged(DeviceAddressSource device, int state) {
        switch (kind) {
            case 0: {
                DeviceBtModel model = (DeviceBtModel) owner;
                // A connect event (state 2) queues a task on the main thread. The connection flag
                // is pushed only when the event concerns the current device, so events for other
                // devices are ignored.
                if (state == 2)
                    model.mainHandler.post(new DeviceCallbackTask(this, 2, device));
                DeviceInfo currentInfo = DeviceManagerHolder.INSTANCE
                        .getCurrentDeviceInfo();
                if (currentInfo != null && device.getAddress().equals(currentInfo.getMac())) {
                    model.notifyConnectState(
                            state == 2);
                }
                break;
            }
            case 1:
                break;
            case 2: {
                DeviceInfoHolder holder = (DeviceInfoHolder) owner;
                LogUtil.info("DevicePopModelImpl", "onSppConnection mac = " + device.getAddress() + " state = " + state);
                // ready and pending form a gate. The first connect while ready schedules one task
                // 1000 ms later and closes the gate, and later connects are ignored until a
                // disconnect (state 0) reopens it. For example, the sequence connect, connect,
                // disconnect, connect posts two tasks.
                if (state == 2 && holder.ready) {
                    holder.pending = true;
                    holder.ready = false;
                    ((Handler) holder.handler).postDelayed(new DeviceCallbackTask(this, 3, device), 1000L);
                }
                if (state == 0) {
                    holder.pending = false;
                    holder.ready = true;
                }
                break;
            }
            case 3:
                // Kind 3 and the default kinds react only to connect events, and they return
                // without the break used by the other kinds.
                if (state == 2) {
                    DeviceSettingsModelImpl settingsModel = (DeviceSettingsModelImpl) owner;
                    settingsModel.handler.post(new DeviceCallbackTask(this, 4, device));
                }
                return;
            default: {
                if (state == 2) {
                    EqSettingsState eqState = (EqSettingsState) owner;
                    eqState.rcspAdjustHandler.post(new DeviceCallbackTask(this, 5, device));
                }
                return;
            }
        }
    }

    @Override
    public void onDeviceListChanged(ArrayList<DeviceInfo> devices) {
    }

    @Override
    public void onDeviceUpdated(DeviceInfo deviceInfo) {
        switch (kind) {
            case 0: {
                DeviceBtModel model = (DeviceBtModel) owner;
                String deviceName = deviceInfo.getDeviceName();
                ValueCallback nameListener = model.nameListener;
                if (nameListener != null) {
                    nameListener.accept(deviceName);
                }
                break;
            }
            case 1: {
                DeviceModelImpl deviceModel = (DeviceModelImpl) owner;
                String deviceName = deviceInfo.getDeviceName();
                // The kind-1 owner's nameCallback is cast to ValueCallback before use, so it must
                // implement that interface.
                ValueCallback nameCallback = (ValueCallback) deviceModel.nameCallback;
                if (nameCallback != null) {
                    nameCallback.accept(deviceName);
                }
                break;
            }
            default:
                return;
        }
    }
}
