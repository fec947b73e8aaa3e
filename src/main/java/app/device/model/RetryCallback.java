/*
 * Request callback that re-runs queryKeySettings on its KeySettingBtModel owner when a request
 * completes, regardless of the result object; a timeout triggers no further query.
 */
package app.device.model;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;

public final class RetryCallback implements DeviceCommManager.RequestCallback {
    @Override
    public final void onComplete(Request request, Object obj) {
        owner.queryKeySettings();
    }

    @Override
    public final void onTimeout(Request request) {
    }

    public RetryCallback(KeySettingBtModel owner) {
        this.owner = owner;
    }

    public final KeySettingBtModel owner;
}
