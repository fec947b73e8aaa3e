/*
 * Retrofit callback that puts the video list from a successful response with a body into
 * ContentViewModel.videoLive.
 */
package app.viewmodel2;


import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.response.VideoListResponse;

import java.util.List;

public final class VideoListCallback implements retrofit2.Callback {

  public final ContentViewModel viewModel;

  public VideoListCallback(ContentViewModel contentViewModel) {
    this.viewModel = contentViewModel;
  }

  @Override
  public final void onResponse(retrofit2.Call call, retrofit2.Response response) {
    // An unsuccessful response or an empty body leaves videoLive unchanged, so observers keep the
    // previous list.
    if (response.isSuccessful()) {
      VideoListResponse videoListResponse = (VideoListResponse) response.body();
      if (videoListResponse != null) {
        List videoItems = videoListResponse.getData().getAllData();
        LogUtil.info("ContentViewModel", "getVideoList = " + videoItems);
        this.viewModel.videoLive.setValue(videoItems);
      }
    }
  }

  @Override
  public final void onFailure(retrofit2.Call call, Throwable throwable) {
  }
}
