package callback;

import app.audio.AuthListener;
import com.selviro.lib.util.LogUtil;
import device.DeviceClientHolder;

/**
 * Result of the activation sent for the selected earbuds (kind 1: the MAC-based activation of
 * AppController.notifyCurrentDeviceChange). The licence itself is saved by the AuthManager.
 */
public final class CommandCallback implements AuthListener {
    public final int kind;
    public final DeviceClientHolder client;

    public CommandCallback(int kind, DeviceClientHolder client) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public void onAuthSuccess() {
        LogUtil.info("DeviceManager", "device activated: " + client.mac);
    }

    @Override
    public void onFail(int code, String message) {
        LogUtil.e("DeviceManager", "device activation failed (" + code + "): " + message + " " + client.mac);
    }
}
