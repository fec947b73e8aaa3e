package app.viewmodel2;

import app.net.ApiCall;
import app.net.ApiResponse;
import app.net.ResponseCallback;

import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.response.VideoListResponse;

import java.util.List;

public final class VideoListCallback implements ResponseCallback {

  public final ContentViewModel viewModel;

  public VideoListCallback(ContentViewModel contentViewModel) {
    this.viewModel = contentViewModel;
  }

  @Override
  public final void onResponse(ApiCall call, ApiResponse response) {
    if (response.isSuccessful()) {
      VideoListResponse videoListResponse = (VideoListResponse) response.body;
      if (videoListResponse != null) {
        // If the body is non-null, getData() must also be non-null, or this throws.
        List videoItems = videoListResponse.getData().getAllData();
        LogUtil.info("ContentViewModel", "getVideoList = " + videoItems);
        this.viewModel.videoLive.i(videoItems);
      }
    }
  }

  /**
   * Failures are ignored, so videoLive keeps its previous value.
   */
  @Override
  public final void onFailure(ApiCall call, Throwable throwable) {
  }
}
