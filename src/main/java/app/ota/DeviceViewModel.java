package app.ota;

import com.selviro.yinpage.data.OtaInfo;

import app.device.OtaUpgrader;

/**
 * Firmware update state of RCSP earbuds: the OTA information of the screen (versions, file URL,
 * description) and the updater that sends a downloaded image.
 */
public class DeviceViewModel {
    public final OtaInfo info = new OtaInfo();
    public final OtaUpgrader upgrader = new OtaUpgrader();
}
