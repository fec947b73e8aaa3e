package model;

import com.galvozo.fota.OtaManager;
import com.galvozo.utils.FileUtils;
import com.selviro.lib.util.DownloadUtil;
import com.selviro.lib.util.LogUtil;

import java.io.File;
import java.io.IOException;

import app.device.control.DeviceSyncTask;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Firmware download of the SPP upgrade (DeviceSyncTask): the file is saved to filePath, then its
 * bytes go to the task's OtaManager and the upgrade is prepared. A failed download or an unreadable
 * file ends the upgrade through the task's callback (cancelOta), as the other refusals do.
 */
public final class FirmwareDownloadCallback implements Callback<ResponseBody>, DownloadUtil.DownloadListener {
    public final DeviceSyncTask task;
    public final String filePath;

    public FirmwareDownloadCallback(DeviceSyncTask task, String filePath) {
        this.task = task;
        this.filePath = filePath;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        LogUtil.info("OtaModelImpl", "downloadUpgradeFile code = " + response.code());
        if (response.isSuccessful()) {
            DownloadUtil.saveNetworkFile(filePath, response, this);
        } else {
            task.callback.cancelOta();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable error) {
        task.callback.cancelOta();
    }

    @Override
    public void onStart() {
        LogUtil.info("OtaModelImpl", "download start " + filePath);
    }

    @Override
    public void onProgress(int progress) {
        LogUtil.info("OtaModelImpl", "download progress = " + progress);
    }

    @Override
    public void onFinish(File file) {
        byte[] data;
        try {
            data = FileUtils.readFile(file.getAbsolutePath());
        } catch (IOException e) {
            task.callback.cancelOta();
            return;
        }
        OtaManager otaManager = task.otaManager;
        otaManager.setOtaData(data);
        otaManager.setPacketSize(task.commManager.getMaxPayloadSize());
        otaManager.prepareToUpdate();
    }

    @Override
    public void onFailure() {
        task.callback.cancelOta();
    }
}
