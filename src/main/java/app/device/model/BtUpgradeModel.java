/*
 * Holds the state of a firmware OTA update. Two LiveData observers fill the OTA info and battery
 * info, the OtaManager sends its requests through the current device comm manager and reports its
 * events to OtaEventListener, and the UI sets the callback fields. The constructor builds
 * everything first. Only when a comm manager exists does it wire the retry callback, register the
 * notification and response callables, and post the observer registration to the main thread.
 */
package app.device.model;

import android.os.Handler;
import android.os.Looper;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.fota.OtaManager;
import com.galvozo.fota.cmd.notification.OtaStateNotificationCallable;
import com.galvozo.fota.cmd.response.OtaInfoResponseCallable;
import com.selviro.yinpage.data.BatteryInfo;
import com.selviro.yinpage.data.OtaInfo;

import app.device.AppPrefs;
import app.device.DeviceRegistry;
import app.listener.MultiTaskCallback;
import app.viewmodel2.OtaCallback;
import core.AppComponent;
import connection.DeviceAddressSource;
import tasks.TaskState;

/**
 * 蓝牙固件升级模型：负责设备固件 OTA 升级的管理，包括初始化 OTA 管理器、
 * 检查设备版本、读取电池状态及与 UI 层的数据交互。
 */
public final class BtUpgradeModel {
    public MultiTaskCallback otaCallbacks;
    public final OtaInfo otaInfo;
    public final DefaultDeviceCommManager commManager;
    public final UpgradeObserver firmwareVersionObserver;
    public TaskState taskState;
    public final OtaManager otaManager;
    public final BatteryInfo batteryInfo;
    public OtaCallback view;
    /** A further listener of the OtaInfo, told like view when set (the OTA screen sets view through OtaViewModel.getOtaInfo). */
    public model.OtaListener listener;
    public final UpgradeObserver powerObserver;

    public BtUpgradeModel() {
        Handler handler = new Handler(Looper.getMainLooper());
        otaInfo = new OtaInfo();
        batteryInfo = new BatteryInfo();
        // Kind 0 handles the firmware version and kind 1 the device power (see UpgradeObserver).
        firmwareVersionObserver = new UpgradeObserver(this, 0);
        powerObserver = new UpgradeObserver(this, 1);
        taskState = AppComponent.getSettings();
        OtaEventListener eventListener = new OtaEventListener(this);
        DeviceRegistry deviceRegistry = AppPrefs.registry;
        DefaultDeviceCommManager defaultDeviceCommManager = deviceRegistry.getCommManager();
        commManager = defaultDeviceCommManager;
        // The OtaManager is built before the null check, so it is never null even without a comm
        // manager; OtaRequestDelegate then drops its requests.
        otaManager = new OtaManager(new OtaRequestDelegate(this), eventListener);
        if (defaultDeviceCommManager == null) {
            return;
        }
        // The retry callback is set only when a connection is stored under currentMac.
        DeviceAddressSource deviceConnection = (DeviceAddressSource) deviceRegistry.connections.get(deviceRegistry.currentMac);
        if (deviceConnection != null) {
            otaManager.setRetryCallback(new OtaRetryCallback(deviceConnection));
        }
        defaultDeviceCommManager.registerNotificationCallback((byte) -93, OtaStateNotificationCallable.class, otaManager);
        defaultDeviceCommManager.registerResponseCallable((byte) -96, OtaInfoResponseCallable.class);
        // StartupTask kind 0 adds the observers on the main looper. This post comes after the null
        // return, so that task can rely on commManager being set.
        handler.post(new StartupTask(0, this));
    }
}
