package app.device.model;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.yinpage.data.BatteryInfo;
import com.selviro.yinpage.data.DeviceInfo;
import com.selviro.yinpage.data.DevicePopInfo;

import app.device.AppPrefs;
import app.device.DeviceRegistry;
import app.device.RcspEventCallback;
import app.listener.CallbackRouter;
import app.listener.ChatTaskRunnable;
import app.ui.listeners.MultiTypeCallback;

/**
 * 设备弹窗数据控制器：持有设备通信管理器与各类回调，
 * 并根据已保存的设备信息向监听者推送弹窗数据。
 */
public final class DevicePopController {
    public DefaultDeviceCommManager commManager;
    public final CallbackRouter router;
    /**
     * True while the SPP link of the earbuds is up (DevicePopCallback, state 2): the power
     * notifications then become battery popups (ChatTaskRunnable kind 4).
     */
    public boolean popupEnabled;
    /**
     * Set when a link comes up: the device page shows the battery popup once for it and clears
     * the flag (DeviceUiUpdater).
     */
    public boolean pendingPopup;
    /** True while the RCSP earbuds are connected; the battery popup shows only then. */
    public boolean connected;
    public MultiTypeCallback listener;
    public final ChatTaskRunnable callbackHandler;
    public final Handler handler;
    public boolean ready;

    /**
     * Construction registers callbacks with the RCSP controller and DeviceRegistry, so each
     * instance stays reachable from both.
     */
    public DevicePopController() {
        RCSPController rcspController = RCSPController.getInstance();
        router = new CallbackRouter(24, this);
        // The handler is bound to the main looper, so tasks posted through it run on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper());
        ready = true;

        RcspEventCallback btRcspCallback = new RcspEventCallback(2, this);
        DevicePopCallback devicePopListener = new DevicePopCallback(2, this);
        callbackHandler = new ChatTaskRunnable(this);
        rcspController.addBTRcspEventCallback(btRcspCallback);
        DeviceRegistry.register(devicePopListener);
    }

    /**
     * Pop data is sent only for devices already saved in the registry under this MAC. An unknown
     * device or a missing listener means nothing is pushed.
     */
    public static void showDevicePop(DevicePopController controller, BluetoothDevice device, BatteryInfo batteryInfo, product.DeviceModel batteryState) {
        controller.getClass();
        DeviceRegistry registry = AppPrefs.registry;
        String deviceMac = device.getAddress();
        registry.getClass();
        DeviceInfo deviceInfo = DeviceRegistry.find(deviceMac);
        if (deviceInfo != null) {
            DevicePopInfo devicePopInfo = new DevicePopInfo(batteryState, deviceInfo, batteryInfo);
            MultiTypeCallback listener = controller.listener;
            if (listener != null) {
                listener.onResult(devicePopInfo);
            }
        }
    }
}
