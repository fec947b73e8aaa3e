/*
 * Finishes a FindDeviceRequest that DeviceFindModel sent through a comm manager. On completion it
 * tells the ResultListener the step is done and echoes the requested state to findCallback as the
 * same two-byte DeviceFindInfo the phone-side products produce. On timeout only onFail is called,
 * and findCallback hears nothing.
 */
package app.device.control;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.DeviceFindInfo;

import app.device.mode.DeviceFindState;

public final class FindRingCallback implements DeviceCommManager.RequestCallback {

    public final DeviceFindModel owner;
    public final ResultListener listener;
    public final DeviceFindState ringMode;

    public FindRingCallback(DeviceFindModel deviceFindModel,
            ResultListener resultListener, DeviceFindState deviceFindState) {
        owner = deviceFindModel;
        listener = resultListener;
        ringMode = deviceFindState;
    }

    @Override
    public void onComplete(Request request, Object obj) {
        LogUtil.info("DeviceFindModelJLImpl", "setDeviceFindRing onComplete");
        listener.onDone();
        if (owner.findCallback != null) {
            byte state = (byte) ringMode.value;
            owner.findCallback.onResult(new DeviceFindInfo(new byte[]{state, state}));
        }
    }

    @Override
    public void onTimeout(Request request) {
        LogUtil.info("DeviceFindModelJLImpl", "setDeviceFindRing onTimeout");
        listener.onFail();
    }
}
