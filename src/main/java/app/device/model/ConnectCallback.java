/*
 * Request callback that calls onConnectComplete on its EqSettingModel owner when a request
 * completes, whatever result object arrives, while a timeout is ignored.
 */
package app.device.model;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;

public final class ConnectCallback implements DeviceCommManager.RequestCallback {
    @Override
    public final void onTimeout(Request request) {
    }

    @Override
    public final void onComplete(Request request, Object obj) {
        owner.onConnectComplete();
    }

    public ConnectCallback(EqSettingModel owner) {
        this.owner = owner;
    }

    public final EqSettingModel owner;
}
