/*
 * Tracks firmware upgrade state along one of two paths chosen once at construction from the
 * current product. Model type 2 gets a DeviceSyncTask (mode 2); anything else, including no
 * product, gets a legacy DialogViewBinding (mode 1). Only the object for the chosen mode is
 * created, so each getter and onCleared must stay on that path. The lazy getters install observers
 * that push values into the LiveData fields, and getFirmwareVersion reads from whichever path is
 * live.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.yinpage.data.OtaInfo;

import app.device.DeviceManagerHolder;
import app.device.LegacyOtaManager;
import app.device.control.DeviceSyncTask;
import product.DeviceModel;
import app.ui.dialog.DialogViewBinding;

public class OtaViewModel extends UpgradeViewModel {

    public MutableLiveData versionData;

    public MutableLiveData descriptionData;

    public MutableLiveData otaInfoData;

    /**
     * 1 for the legacy path, 2 for the sync task; it never changes after construction.
     */
    public final int mode;

    public DeviceSyncTask otaModel;

    public DialogViewBinding legacyOtaModel;

    public OtaViewModel() {
        super();
        DeviceModel product = DeviceManagerHolder.INSTANCE.getCurrentProduct();
        // model type 2 uses the sync task, every other product the legacy OTA path
        if (product != null && product.getModelType() == 2) {
            mode = 2;
            otaModel = new DeviceSyncTask();
        } else {
            mode = 1;
            legacyOtaModel = new DialogViewBinding(7);
        }
    }

    @Override
    public void onCleared() {
        if (mode == 1) {
            ((LegacyOtaManager) legacyOtaModel.otaManager).release();
        } else {
            DeviceSyncTask model = otaModel;
            model.upgradeManager.reset();
            DefaultDeviceCommManager commManager = model.commManager;
            if (commManager != null) {
                commManager.getDevicePower().removeObserver(model.powerObserver);
                commManager.getDeviceFirmwareVersion().removeObserver(model.firmwareVersionObserver);
            }
        }
    }

    /**
     * Mode 2 only: otaModel is null in mode 1, so the first call there throws
     * NullPointerException.
     */
    public final MutableLiveData getOtaInfoData() {
        if (otaInfoData == null) {
            otaInfoData = new MutableLiveData();
            OtaObserver callback = new OtaObserver(this, 2);
            otaModel.infoCallback = callback;
        }
        return otaInfoData;
    }

    /**
     * Mode 1 only, for the same reason: legacyOtaModel is null in mode 2.
     */
    public MutableLiveData getVersionData() {
        if (versionData == null) {
            versionData = new MutableLiveData();
            OtaObserver callback = new OtaObserver(this, 0);
            legacyOtaModel.versionCallback = callback;
        }
        return versionData;
    }

    /**
     * Mode 1 strips the version name up to its first dot, so "V1.2.3" gives "2.3", and returns an
     * empty string when there is no info. Mode 2 reads the latest OtaInfo and falls back to
     * "0.0.0" when none has arrived or its version is empty.
     */
    public String getFirmwareVersion() {
        if (mode == 1) {
            DialogViewBinding legacy = this.legacyOtaModel;
            TargetInfoResponse deviceInfo = DeviceStatusManager.getInstance()
                    .getDeviceInfo(((RCSPController) legacy.rcspController).getUsingDevice());
            if (deviceInfo != null) {
                String versionName = deviceInfo.getVersionName();
                LogUtil.info("OtaModelImpl", "getFirmwareVersion = " + versionName);
                if (versionName != null) {
                    // drop everything up to and including the first dot
                    return versionName.substring(versionName.indexOf(".") + 1);
                }
            }
            return "";
        } else {
            // This call also creates the LiveData and installs the info callback if they do not
            // exist yet.
            OtaInfo info = (OtaInfo) getOtaInfoData().getValue();
            if (info != null && !StringUtil.isNullOrEmpty(info.getVersion())) {
                String version = info.getVersion();
                return version;
            } else {
                return "0.0.0";
            }
        }
    }
}
