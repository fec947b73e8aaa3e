package app.viewmodel2;

import app.net.ApiCall;
import app.net.ApiResponse;
import app.net.ResponseCallback;

import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.response.QuestionListResponse;

import java.util.List;

public final class QuestionListCallback implements ResponseCallback {

  public final ContentViewModel viewModel;

  public QuestionListCallback(ContentViewModel contentViewModel) {
    this.viewModel = contentViewModel;
  }

  @Override
  public final void onResponse(ApiCall call, ApiResponse response) {
    if (response.isSuccessful()) {
      QuestionListResponse questionListResponse = (QuestionListResponse) response.body;
      if (questionListResponse != null) {
        // If the body is non-null, getData() must also be non-null, or this throws.
        List questions = questionListResponse.getData().getAllData();
        LogUtil.info("ContentViewModel", "getQuestionList = " + questions);
        this.viewModel.questionLive.i(questions);
      }
    }
  }

  /**
   * Failures are ignored, so questionLive keeps its previous value.
   */
  @Override
  public final void onFailure(ApiCall call, Throwable throwable) {
  }
}
