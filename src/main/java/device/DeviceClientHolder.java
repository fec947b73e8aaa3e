package device;

import app.audio.AuthManager;
import app.audio.AuthManagerHolder;
import app.core.AppController;
import callback.CommandCallback;
import com.selviro.ai.data.DeviceInfo;

/**
 * The AI module's client of the earbuds it works for: the selected earbuds' MAC, whether they are
 * connected now, and the MAC-based device activation sent for them.
 */
public final class DeviceClientHolder {
    public static final DeviceClientHolder client = new DeviceClientHolder();

    public String mac = "";

    /**
     * Makes the earbuds with this MAC the AI module's device; the licence of that device id is
     * requested at once.
     */
    public void selectDevice(String mac) {
        this.mac = mac == null ? "" : mac;
        AuthManagerHolder.authManager.setDeviceId(this.mac);
    }

    /**
     * True while the selected earbuds are among the bonded devices that are connected.
     */
    public boolean isConnected() {
        for (DeviceInfo info : AppController.getConnectedDevices()) {
            if (mac.equalsIgnoreCase(info.getMac())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Activates the selected device with the three activation parameters (as
     * FeatureAi.setDeviceAuthInfo does with the licence); the licence server answers through the
     * callback.
     */
    public void sendCommand(String param1, String param2, String param3, CommandCallback callback) {
        AuthManager authManager = AuthManagerHolder.authManager;
        authManager.authParam1 = param1;
        authManager.authParam2 = param2;
        authManager.authParam3 = param3;
        authManager.startAuth(param1, param2, param3, callback);
    }
}
