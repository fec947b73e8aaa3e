package app.device.model;

import com.selviro.lib.util.DownloadUtil;
import com.selviro.lib.util.LogUtil;

/**
 * 固件文件下载回调：请求成功后将文件保存到本地，失败时通知错误状态。
 */
public final class FirmwareDownloadCallback implements rd.f_2 {
    public final String filePath;
    public final BtUpgradeModel model;

    public FirmwareDownloadCallback(BtUpgradeModel model, String filePath) {
        this.model = model;
        this.filePath = filePath;
    }

    @Override
    public final void a(rd.c_2 call, rd.p0_2 response) {
        LogUtil.info("BtUpgradeModelImpl", "downloadUpgradeFile code = " + response.a.d);
        // Only a successful response is saved to filePath. An unsuccessful one is only logged,
        // while a network error sends state 3.
        if (response.a()) {
            String downloadPath = filePath;
            FirmwareDownloadListener listener = new FirmwareDownloadListener(this);
            DownloadUtil.saveNetworkFile(downloadPath, response, listener);
        }
    }

    @Override
    public final void b(rd.c_2 call, Throwable error) {
        model.otaCallbacks.applyState(3);
    }
}
