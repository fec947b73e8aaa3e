/*
 * Retrofit callback for the firmware download. A successful response is handed to DownloadUtil
 * with a FirmwareDownloadListener, and every other outcome sends state 3. otaCallbacks is called
 * without a null check, so it must be set before the download starts.
 */
package app.device.model;

import com.selviro.lib.util.DownloadUtil;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.selviro.lib.util.LogUtil;

/**
 * 固件文件下载回调：请求成功后将文件保存到本地，失败时通知错误状态。
 */
public final class FirmwareDownloadCallback implements Callback<ResponseBody> {
    /**
     * The path the response body is saved to; the listener reads the File it is handed.
     */
    public final String filePath;
    public final BtUpgradeModel model;

    public FirmwareDownloadCallback(BtUpgradeModel model, String filePath) {
        this.model = model;
        this.filePath = filePath;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        LogUtil.info("BtUpgradeModelImpl", "downloadUpgradeFile code = " + response.code());
        // Only a successful response is saved to filePath. An unsuccessful one, like a network error,
        // sends state 3.
        if (response.isSuccessful()) {
            String downloadPath = filePath;
            FirmwareDownloadListener listener = new FirmwareDownloadListener(this);
            DownloadUtil.saveNetworkFile(downloadPath, response, listener);
        } else {
            model.otaCallbacks.applyState(3);
        }
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable error) {
        model.otaCallbacks.applyState(3);
    }
}
