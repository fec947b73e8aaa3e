/*
 * Handles the HTTP reply to a firmware download request. A successful body is saved to path by
 * DownloadUtil, whose DownloadCallback then starts the OTA upgrade. A non-success code or a
 * network failure reports a plain BaseError to the upgrade callback.
 */
package app.device.control;

import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.selviro.lib.util.DownloadUtil;
import com.selviro.lib.util.LogUtil;

import app.bus.ActionDispatcher;
import app.ui.binding.DialogViewBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OtaDownloadListener implements Callback {

    public final DialogViewBinding host;
    public final String path;
    public final IUpgradeCallback callback;

    /**
     * The ActionDispatcher passed in serves as the IUpgradeCallback for both download errors and
     * the later upgrade.
     */
    public OtaDownloadListener(DialogViewBinding host, String path, ActionDispatcher callback) {
        this.host = host;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call call,
            Response response) {
        LogUtil.info("OtaModelImpl", "downloadUpgradeFile code = " + response.code());
        // isSuccessful means a 2xx code. Any other code is logged and reported to the callback
        // as an error.
        if (response.isSuccessful()) {
            DownloadCallback downloadCallback = new DownloadCallback(this);
            DownloadUtil.saveNetworkFile(path, response, downloadCallback);
        } else {
            callback.onError(new BaseError());
        }
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        BaseError baseError = new BaseError();
        callback.onError(baseError);
    }
}
