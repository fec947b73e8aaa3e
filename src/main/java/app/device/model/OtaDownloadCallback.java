package app.device.model;

import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.selviro.lib.util.DownloadUtil;
import com.selviro.lib.util.LogUtil;

import app.listener.MultiCallbackHandler;
import app.net.ApiCall;
import app.net.ApiResponse;
import app.net.ResponseCallback;
import app.ota.DeviceViewModel;

/**
 * Receives the firmware download response and passes it to DownloadUtil together with the url.
 */
public final class OtaDownloadCallback implements ResponseCallback
{
    public final DeviceViewModel viewModel;
    public final IUpgradeCallback upgradeCallback;
    public final String url;
    public OtaDownloadCallback(DeviceViewModel viewModel, String url, MultiCallbackHandler upgradeCallback)
    {
        this.viewModel = viewModel;
        this.url = url;
        this.upgradeCallback = upgradeCallback;
    }

    @Override
    public  void onDownloadResponse(ApiCall apiCall, ApiResponse apiResponse)
    {
        LogUtil.info("OtaModelImpl", "downloadUpgradeFile code = " + apiResponse.request.code);
        // An unsuccessful response is only logged, so the upgrade callback never hears of it.
        if (apiResponse.isSuccess()) {

            OtaDownloadListener listener = new OtaDownloadListener(this);
            DownloadUtil.saveNetworkFile(url, apiResponse, listener);
        }
    }

    @Override
    public  void onDownloadError(ApiCall call, Throwable throwable)
    {
        // Network errors arrive as a generic BaseError, and the throwable is not attached.
        BaseError baseError = new BaseError();
        upgradeCallback.onError(baseError);
    }
}
