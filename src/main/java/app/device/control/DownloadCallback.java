/*
 * Continues an OTA update once the firmware file has downloaded. The saved file's path goes to the
 * host's OtaUpgrader, and the upgrade starts with the same IUpgradeCallback. A download failure
 * reports a plain BaseError to that callback. host.otaController must be an OtaUpgrader or the
 * casts throw.
 */
package app.device.control;

import com.jieli.jl_bt_ota.model.base.BaseError;
import com.selviro.lib.util.DownloadUtil;

import java.io.File;

import app.device.OtaUpgrader;

final public class DownloadCallback
    implements DownloadUtil.DownloadListener {
    public final OtaDownloadListener owner;
    public DownloadCallback(OtaDownloadListener otaDownloadListener) {
        this.owner = otaDownloadListener;
    }
    @Override public void onStart() {
    }
    @Override public void onProgress(int i) {
    }
    @Override public void onFinish(File file) {
        OtaDownloadListener listener = owner;
        ((OtaUpgrader) listener.host.otaController).setFirmwarePath(file.getPath());
        ((OtaUpgrader) listener.host.otaController).startOTA(listener.callback);
    }
    @Override public void onFailure() {
        owner.callback.onError(new BaseError());
    }
}
