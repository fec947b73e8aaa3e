/*
 * Retrofit callback that stores the question list in ContentViewModel: on a successful response
 * with a body it logs the nested data list and sets it on questionList. Unsuccessful responses,
 * null bodies and failures leave the LiveData unchanged.
 */
package app.viewmodel;

import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.response.QuestionListResponse;

import java.util.List;


public final class QuestionListCallback implements retrofit2.Callback {
    public final ContentViewModel viewModel;

    public QuestionListCallback(ContentViewModel contentViewModel) {
        this.viewModel = contentViewModel;
    }

    @Override
    public final void onResponse(retrofit2.Call httpRequest, retrofit2.Response httpResponse) {
        if (httpResponse.isSuccessful()) {
            QuestionListResponse questionListResponse = (QuestionListResponse) httpResponse.body();
            if (questionListResponse != null) {
                // Only the body is null-checked; the list is read from its data object's
                // getAllData.
                List allData = questionListResponse.getData().getAllData();
                LogUtil.info("ContentViewModel", "getQuestionList = " + allData);
                this.viewModel.questionList.setValue(allData);
            }
        }
    }

    @Override
    public final void onFailure(retrofit2.Call httpRequest, Throwable th) {
    }
}
