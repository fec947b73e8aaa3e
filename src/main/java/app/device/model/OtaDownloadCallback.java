/*
 * Retrofit callback for the upgrade-file download. A successful response is saved through
 * DownloadUtil with an OtaDownloadListener, which starts the upgrade once the file exists. Both
 * failure paths end in upgradeCallback.onError with a BaseError made with no arguments, so the
 * callback cannot tell an HTTP error from a transport failure.
 */
package app.device.model;

import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.selviro.lib.util.DownloadUtil;
import com.selviro.lib.util.LogUtil;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.listener.MultiCallbackHandler;
import app.ota.DeviceViewModel;

public final class OtaDownloadCallback implements Callback<ResponseBody>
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
    public  void onResponse(Call<ResponseBody> apiCall, Response<ResponseBody> apiResponse)
    {
        LogUtil.info("OtaModelImpl", "downloadUpgradeFile code = " + apiResponse.code());
        // An unsuccessful response is reported to the upgrade callback as a generic BaseError.
        if (apiResponse.isSuccessful()) {

            OtaDownloadListener listener = new OtaDownloadListener(this);
            DownloadUtil.saveNetworkFile(url, apiResponse, listener);
        } else {
            upgradeCallback.onError(new BaseError());
        }
    }

    @Override
    public  void onFailure(Call<ResponseBody> call, Throwable throwable)
    {
        // Retrofit calls this for network errors and for exceptions while making the request or
        // handling the response.
        BaseError baseError = new BaseError();
        upgradeCallback.onError(baseError);
    }
}
