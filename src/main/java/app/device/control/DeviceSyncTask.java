package app.device.control;

import android.os.Handler;
import android.os.Looper;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.fota.OtaManager;
import com.galvozo.fota.cmd.notification.OtaStateNotificationCallable;
import com.galvozo.fota.cmd.response.OtaInfoResponseCallable;
import com.selviro.yinpage.data.BatteryInfo;
import com.selviro.yinpage.data.OtaInfo;

import app.data2.MultiPurposeHolder;
import app.device.DeviceManager;
import app.device.DeviceRegistry;
import app.device.UiTask;
import connection.DeviceAddressSource;

/**
 * Firmware upgrade model of the current SPP earbuds: it follows their firmware version and
 * battery, keeps the OTA information for the screen and runs the update through an OtaManager
 * that talks to the comm manager of the current device.
 */
public final class DeviceSyncTask {
    public final OtaInfo otaInfo = new OtaInfo();
    public final BatteryInfo batteryInfo = new BatteryInfo();
    /** Comm manager of the current device when the model was made; null when none. */
    public final DefaultDeviceCommManager commManager;
    /** The same comm manager, under the name the OTA request delegate reads. */
    public final DefaultDeviceCommManager deviceCommManager;
    public final OtaManager otaManager;
    /** The same OtaManager, under the name the view model reads. */
    public final OtaManager upgradeManager;
    public final FirmwareVersionObserver firmwareVersionObserver = new FirmwareVersionObserver(this, 0);
    public final FirmwareVersionObserver powerObserver = new FirmwareVersionObserver(this, 1);
    /** Told about every change of otaInfo. */
    public OtaValueCallback infoCallback;
    /** Receives the OTA events (progress, finish, error). */
    public MultiPurposeHolder callback;

    public DeviceSyncTask() {
        DeviceManager registry = DeviceRegistry.instance;
        commManager = registry.getCurrentCommManager();
        deviceCommManager = commManager;
        otaManager = new OtaManager(new OtaRequestDelegate(this), new OtaEventListener(this));
        upgradeManager = otaManager;
        if (commManager == null) {
            return;
        }
        DeviceAddressSource connection = registry.deviceStates.get(registry.currentMac);
        if (connection != null) {
            otaManager.setRetryCallback(new OtaRetryCallback(connection));
        }
        commManager.registerNotificationCallback((byte) -93, OtaStateNotificationCallable.class, otaManager);
        commManager.registerResponseCallable((byte) -96, OtaInfoResponseCallable.class);
        // The firmware-version and power observers are attached on the main thread (UiTask 2).
        new Handler(Looper.getMainLooper()).post(new UiTask(2, this));
    }
}
