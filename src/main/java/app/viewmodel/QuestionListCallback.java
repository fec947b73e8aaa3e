package app.viewmodel;

import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.response.QuestionListResponse;

import java.util.List;

import app.net.Callback;
import app.net.HttpRequest;
import app.net.HttpResponse;

/**
 * Handles question-list responses. Unsuccessful responses and failures change nothing.
 */
public final class QuestionListCallback implements Callback {
    public final ContentViewModel viewModel;

    public QuestionListCallback(ContentViewModel contentViewModel) {
        this.viewModel = contentViewModel;
    }

    @Override
    public final void onResponse(HttpRequest httpRequest, HttpResponse httpResponse) {
        if (httpResponse.isSuccessful()) {
            QuestionListResponse questionListResponse = (QuestionListResponse) httpResponse.body;
            if (questionListResponse != null) {
                // Expects the body to carry data; only the body itself is null-checked.
                List allData = questionListResponse.getData().getAllData();
                LogUtil.info("ContentViewModel", "getQuestionList = " + allData);
                this.viewModel.questionList.i(allData);
            }
        }
    }

    @Override
    public final void onFailure(HttpRequest httpRequest, Throwable th) {
    }
}
