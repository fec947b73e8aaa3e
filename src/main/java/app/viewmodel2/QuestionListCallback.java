/*
 * Retrofit callback that puts the question list from a successful response with a body into
 * ContentViewModel.questionLive.
 */
package app.viewmodel2;


import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.response.QuestionListResponse;

import java.util.List;

public final class QuestionListCallback implements retrofit2.Callback {

  public final ContentViewModel viewModel;

  public QuestionListCallback(ContentViewModel contentViewModel) {
    this.viewModel = contentViewModel;
  }

  @Override
  public final void onResponse(retrofit2.Call call, retrofit2.Response response) {
    // An unsuccessful response or an empty body leaves questionLive unchanged, so observers keep
    // the previous list.
    if (response.isSuccessful()) {
      QuestionListResponse questionListResponse = (QuestionListResponse) response.body();
      if (questionListResponse != null) {
        List questions = questionListResponse.getData().getAllData();
        LogUtil.info("ContentViewModel", "getQuestionList = " + questions);
        this.viewModel.questionLive.setValue(questions);
      }
    }
  }

  @Override
  public final void onFailure(retrofit2.Call call, Throwable throwable) {
  }
}
