package listener;

import com.selviro.yinpage.ui.fragment.DeviceListFragment;

import app.bus.ActionDispatcher;
import app.device.control.DeviceConnectionModel;

/**
 * The device list's connect result under the name of the list adapter's clicks (kind 6: a tap on
 * a paired device). It is the list page's connect handler, app.bus.ActionDispatcher kind 22, and
 * registers it as the pending attempt on the page's connect model, so the link's later answer
 * reaches it as well: onConnected opens the device page, onFail ends the loading state.
 */
public final class ConnectCallback {
    public final int kind;
    public final String mac;
    public final ActionDispatcher dispatcher;

    public ConnectCallback(DeviceListFragment fragment, int kind, String mac) {
        this.kind = kind;
        this.mac = mac;
        this.dispatcher = new ActionDispatcher(fragment, mac, 22);
        DeviceConnectionModel connection = fragment.viewModel.eventCallback;
        connection.pendingCallback = dispatcher;
        connection.pendingAddress = mac;
    }

    public void onConnected() {
        dispatcher.onDeviceClicked();
    }

    public void onFail() {
        dispatcher.onFail();
    }
}
