/*
 * Handles the result of saving the firmware file. Once the file is saved, it reads the file back
 * and configures the OTA manager. A save failure or a read error sends state 3 to otaCallbacks,
 * which must therefore be set.
 */
package app.device.model;

import com.galvozo.fota.OtaManager;
import com.galvozo.utils.FileUtils;
import com.selviro.lib.util.DownloadUtil;
import com.selviro.lib.util.LogUtil;

import java.io.File;
import java.io.IOException;

/**
 * 固件文件下载监听器。
 * 下载完成后读取文件内容并配置 OTA 管理器，或发送错误状态。
 */
public final class FirmwareDownloadListener implements DownloadUtil.DownloadListener {
    public final FirmwareDownloadCallback parent;

    public FirmwareDownloadListener(FirmwareDownloadCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onFailure() {
        FirmwareDownloadCallback parent = this.parent;
        parent.model.otaCallbacks.applyState(3);
    }

    @Override
    public final void onFinish(File downloadedFile) {
        byte[] data;
        FirmwareDownloadCallback parent = this.parent;
        try {
            // A read error sends state 3 and returns before any OTA setup.
            data = FileUtils.readFile(downloadedFile.getAbsolutePath());
        } catch (IOException e) {
            parent.model.otaCallbacks.applyState(3);
            return;
        }
        LogUtil.info("BtUpgradeModelImpl", "upgradeData len = " + data.length);
        OtaManager otaManager = parent.model.otaManager;
        // The data and packet size are set before prepareToUpdate. commManager is read without a
        // null check, so it must exist when a download finishes.
        otaManager.setOtaData(data);
        BtUpgradeModel btUpgradeModel = parent.model;
        OtaManager otaManager2 = btUpgradeModel.otaManager;
        int maxPayloadSize = btUpgradeModel.commManager.getMaxPayloadSize();
        otaManager2.setPacketSize(maxPayloadSize);
        otaManager.prepareToUpdate();
    }

    /**
     * Progress and start events are ignored.
     */
    @Override
    public final void onProgress(int progress) {
    }

    @Override
    public final void onStart() {
    }
}
