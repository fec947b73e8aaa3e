package app.device;

import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;

/**
 * Firmware update of RCSP earbuds through the SDK's OTA manager: the downloaded image path is
 * set, then startOTA sends it and reports to the upgrade callback.
 */
public class OtaUpgrader extends BluetoothOTAManager {
    public void setFilePath(String path) {
        setFirmwareFilePath(path);
    }

    public void setFirmwarePath(String path) {
        setFirmwareFilePath(path);
    }
}
