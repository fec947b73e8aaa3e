/*
 * Picks at construction, from the stored battery-state device type, either an RCSP upgrade helper
 * (mode 2) or a DeviceBridge session (mode 1); only the chosen one is created, so the other stays
 * null. getOtaInfo and getVersionData lazily create their LiveData and hook an OtaCallback into
 * their own path's object, so each works only in its mode. getFirmwareVersion reads the device
 * status in mode 1 and the cached OtaInfo in mode 2. onCleared tears down whichever path was
 * built.
 */
package app.viewmodel2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.yinpage.data.OtaInfo;

import java.util.HashMap;

import bridge.DeviceBridge;
import app.device.AppPrefs;
import app.device.DeviceRegistry;
import app.device.DeviceSession;
import app.device.model.BtUpgradeModel;
import tasks.TaskState;
import product.DeviceModel;

/**
 * Runs the firmware upgrade over one of two paths, fixed when the view model is constructed.
 * The firmware screen's one view model: it is also the app.viewmodel.OtaViewModel (legacy and
 * sync-task paths) that the upgrade confirm dialog's app.graphics.CallbackDispatcher kind 12 drives.
 */
public final class OtaViewModel extends app.viewmodel.OtaViewModel {


    public BtUpgradeModel rcspHelper;


    public DeviceBridge deviceBridge;


    /**
     * 1 means the DeviceBridge path and 2 the BtUpgradeModel path; onCleared and
     * getFirmwareVersion branch on it.
     */
    public final int mode;

    {
        HashMap devices = DeviceRegistry.devices;
        DeviceModel state = AppPrefs.instance.getBatteryState();
        // A missing battery state falls back to mode 1, e.g. type 2 gives mode 2, while type 0 or
        // no state gives mode 1.
        if (state != null && state.getType() == 2) {
            mode = 2;
            rcspHelper = new BtUpgradeModel();
        } else {
            mode = 1;
            deviceBridge = new DeviceBridge(11);
        }
    }

    public MutableLiveData otaInfoData;
    public MutableLiveData nameData;
    public MutableLiveData versionData;

    @Override
    public void onCleared() {
        // The parent's cleanup runs first, then the resources of this view model's own path.
        super.onCleared();
        if (mode == 1) {
            DeviceBridge bridge = deviceBridge;
            ((DeviceSession) bridge.session).release();
        } else {
            BtUpgradeModel helper = rcspHelper;
            helper.otaManager.reset();
            DefaultDeviceCommManager commManager = helper.commManager;
            if (commManager != null) {
                // detach the observers registered on the device's live data
                commManager.getDevicePower().removeObserver(helper.powerObserver);
                commManager.getDeviceFirmwareVersion().removeObserver(helper.firmwareVersionObserver);
            }
            // The timer is stopped through c() and both references are cleared, so a second pass
            // finds taskState null and skips this block.
            TaskState taskState = helper.taskState;
            if (taskState != null) {
                TimerTaskManager timerTaskManager = taskState.timerTaskManager;
                if (timerTaskManager != null) {
                    timerTaskManager.c();
                }
                taskState.timerTaskManager = null;
                helper.taskState = null;
            }
        }
    }


    /**
     * Usable only in mode 2, because rcspHelper is created only there. The first call installs a
     * kind 2 OtaCallback as the helper's view; later calls return the same LiveData without
     * replacing it.
     */
    public MutableLiveData getOtaInfo() {
        if (otaInfoData == null) {
            otaInfoData = new MutableLiveData<OtaInfo>();
            OtaCallback callback = new OtaCallback(this, 2);
            rcspHelper.view = callback;
        }
        return otaInfoData;
    }

    /**
     * Usable only in mode 1, where deviceBridge exists; the kind 0 callback makes the bridge's
     * version values land in versionData.
     */
    public MutableLiveData getVersionData() {
        if (versionData == null) {
            versionData = new MutableLiveData<String>();
            OtaCallback callback = new OtaCallback(this, 0);
            deviceBridge.listener = callback;
        }
        return versionData;
    }

    public boolean otaRunning = false;

    /**
     * Mode 1 drops everything up to the first dot, e.g. "V1.2.3" gives "2.3". A name with no dot
     * comes back whole, because indexOf returns -1 and substring(0) is used. Missing device info
     * or name gives "".
     */
    public String getFirmwareVersion() {
        if (mode == 1) {
            DeviceBridge bridge = deviceBridge;
            TargetInfoResponse deviceInfo = DeviceStatusManager.getInstance()
                    .getDeviceInfo(((RCSPController) bridge.controller).getUsingDevice());
            if (deviceInfo != null) {
                String versionName = deviceInfo.getVersionName();
                LogUtil.info("OtaModelImpl", "getFirmwareVersion = " + versionName);
                if (versionName != null) {
                    // drop the leading part up to the first dot
                    return versionName.substring(versionName.indexOf(".") + 1);
                }
            }
            return "";
        }
        // As a side effect, this installs the rcspHelper view on the first call.
        OtaInfo value = (OtaInfo) getOtaInfo().getValue();
        // Mode 2 uses the last posted OtaInfo, and gives "0.0.0" when nothing has been posted or
        // the version is empty.
        return value != null && !StringUtil.isNullOrEmpty(value.getVersion()) ? value.getVersion() : "0.0.0";
    }
}
