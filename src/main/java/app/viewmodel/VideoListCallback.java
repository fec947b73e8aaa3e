/*
 * Retrofit callback that fills ContentViewModel.videoList from a successful response, logging the
 * list first. An unsuccessful response, a null body or a failure changes nothing.
 */
package app.viewmodel;

import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.response.VideoListResponse;

import java.util.List;


public final class VideoListCallback implements retrofit2.Callback {
    public final ContentViewModel viewModel;

    public VideoListCallback(ContentViewModel contentViewModel) {
        this.viewModel = contentViewModel;
    }

    @Override
    public final void onResponse(retrofit2.Call httpRequest, retrofit2.Response httpResponse) {
        if (httpResponse.isSuccessful()) {
            VideoListResponse videoListResponse = (VideoListResponse) httpResponse.body();
            if (videoListResponse != null) {
                // The body is null-checked but its nested data object is not.
                List allData = videoListResponse.getData().getAllData();
                LogUtil.info("ContentViewModel", "getVideoList = " + allData);
                this.viewModel.videoList.setValue(allData);
            }
        }
    }

    /**
     * Failures are dropped without logging, unlike in the product list callback.
     */
    @Override
    public final void onFailure(retrofit2.Call httpRequest, Throwable th) {
    }
}
