package core;

import java.util.ArrayList;
import java.util.HashSet;

import app.core.AppController;
import com.selviro.ai.data.DeviceInfo;
import handler.ConnectionStateListener;

/**
 * The screens that show the AI device (handler.ConnectionStateListener); refresh() tells them the
 * name of the connected AI device ("" when none is connected).
 */
public final class ListenerRegistry {
    public final HashSet listeners = new HashSet();

    public void refresh() {
        ArrayList<DeviceInfo> devices = AppController.getConnectedDevices();
        String name = devices.isEmpty() ? "" : devices.get(0).getDeviceName();
        for (Object listener : new HashSet(listeners)) {
            ((ConnectionStateListener) listener).onConnectionChanged(name);
        }
    }
}
