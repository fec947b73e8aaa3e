/*
 * Delivers a chat-completions reply as the summary of a saved call translation:
 * CallTransSummaryViewModel is updated first, then the ActivityCallback gets the text, or null on
 * any failure. Transport failures are logged as well as reported.
 */
package viewmodel;

import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.response.ChatGptCompletionsResponse;

import java.util.List;

import handler.ActivityCallback;
import app.common.Logger;

/** The Azure answer of a call summary: its first choice is the summary (and the mind map's markdown). */
public final class AzureSummaryCallback implements retrofit2.Callback {
    public final CallTransSummaryViewModel viewModel;
    public final ActivityCallback listener;

    public AzureSummaryCallback(CallTransSummaryViewModel viewModel, ActivityCallback listener) {
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
        // The chain of null checks sends an unsuccessful status, an empty body and an empty choice
        // list alike to the one failure branch, which logs the HTTP code.
        ChatGptCompletionsResponse body = response.isSuccessful() ? (ChatGptCompletionsResponse) response.body() : null;
        List<ChatGptCompletionsResponse.Choices> choices = body == null ? null : body.getChoices();
        ChatGptMessages message = choices == null || choices.isEmpty() ? null : choices.get(0).getMessage();
        String content = message == null ? null : message.getContent();
        if (content == null || content.isEmpty()) {
            Logger.error("CallTransSummaryViewModel", "chatCompletions error " + response.code());
            viewModel.onSummaryFailed("chatCompletions response error");
            // Null is the listener's only sign of failure; the error text reaches the screen
            // through the view model's toast data.
            listener.onChanged(null);
            return;
        }
        // With no mind map given, onSummary reuses the summary text as the mind map it shows and
        // saves.
        viewModel.onSummary(content, null);
        listener.onChanged(content);
    }

    @Override
    public void onFailure(retrofit2.Call call, Throwable t) {
        Logger.error("CallTransSummaryViewModel", "chatCompletions failure " + t.getMessage());
        viewModel.onSummaryFailed(String.valueOf(t.getMessage()));
        listener.onChanged(null);
    }
}
