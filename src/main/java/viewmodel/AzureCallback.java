/*
 * Turns a Retrofit chat-completions reply into the summary of a card recording and tells both the
 * view model and the caller's SummaryResultCallback, so the two always see the same outcome. A
 * non-success status, a missing body, no choices or empty content all take one failure path.
 */
package viewmodel;

import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.response.ChatGptCompletionsResponse;

import java.util.List;

import callback.SummaryResultCallback;
import app.common.Logger;

/** The Azure answer of a card summary: its first choice is the summary. */
public final class AzureCallback implements retrofit2.Callback {
    public final CardRecordSummaryViewModel viewModel;
    public final SummaryResultCallback resultCallback;

    public AzureCallback(CardRecordSummaryViewModel viewModel, SummaryResultCallback resultCallback) {
        this.viewModel = viewModel;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
        // Each step yields null instead of throwing, so a 500 reply gives a null body, then null
        // choices, message and content, and the single check below reports "chatCompletions error
        // 500".
        ChatGptCompletionsResponse body = response.isSuccessful() ? (ChatGptCompletionsResponse) response.body() : null;
        List<ChatGptCompletionsResponse.Choices> choices = body == null ? null : body.getChoices();
        ChatGptMessages message = choices == null || choices.isEmpty() ? null : choices.get(0).getMessage();
        String content = message == null ? null : message.getContent();
        if (content == null || content.isEmpty()) {
            Logger.error("CardRecordSummaryViewModel", "chatCompletions error " + response.code());
            viewModel.onSummaryFailed("chatCompletions response error");
            resultCallback.onSummaryError("chatCompletions response error");
            return;
        }
        // The null mind map makes the view model keep the summary text itself as the mind map.
        viewModel.onSummary(content, null);
        resultCallback.onSummaryResult(content);
    }

    @Override
    public void onFailure(retrofit2.Call call, Throwable t) {
        // String.valueOf turns a null exception message into the text "null" instead of passing
        // null on.
        viewModel.onSummaryFailed(String.valueOf(t.getMessage()));
        resultCallback.onSummaryError(String.valueOf(t.getMessage()));
    }
}
