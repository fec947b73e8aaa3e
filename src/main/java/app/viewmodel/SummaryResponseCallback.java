/*
 * Handles the chat-completions reply that summarizes a recording. The reply is checked in order:
 * body, choices, first choice's message, then content. The first missing piece is logged and shown
 * through view.showError with its own message. A usable summary is published to SummaryViewModel's
 * summaryLive and handed to the repository with the record's id. The loading dialog is then
 * replaced by a success dialog, and the view model's pending task is cancelled.
 */
package app.viewmodel;

import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.response.ChatGptCompletionsResponse;
import com.selviro.ai.ui.RecordSummaryActivity;
import com.selviro.yinpage.R;

import callbacks.Packet;
import app.session.AppSession;
import app.audio.EntityRepository;
import app.audio.ExecutorHolder;
import app.listener.RecordSummaryCallback;
import app.common.Logger;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public final class SummaryResponseCallback implements retrofit2.Callback {

    public final SummaryViewModel viewModel;
    public final RecordSummaryCallback view;

    public SummaryResponseCallback(SummaryViewModel viewModel, RecordSummaryCallback view) {
        this.viewModel = viewModel;
        this.view = view;
    }

    @Override
    public final void onResponse(retrofit2.Call call, retrofit2.Response response) {
        boolean success = response.isSuccessful();
        RecordSummaryCallback view = this.view;

        if (success) {
            Object data = response.body();
            ChatGptCompletionsResponse completions = (ChatGptCompletionsResponse) data;
            StringBuilder sb = new StringBuilder();
            sb.append("chatCompletions ");
            sb.append(completions);
            Logger.debug("RecordSummaryViewModel", sb.toString());

            if (completions == null) {
                Logger.error("RecordSummaryViewModel", "chatCompletions response error");
                view.showError("chatCompletions response error");
                return;
            }

            List<ChatGptCompletionsResponse.Choices> choices = completions.getChoices();

            boolean empty = choices == null;
            // Only the first choice is used; any further choices are ignored.
            if (empty || choices.isEmpty()) {
                Logger.error("RecordSummaryViewModel", "chatCompletions choices error");
                view.showError("chatCompletions choices error");
                return;
            }

            ChatGptMessages messages = choices.get(0).getMessage();

            if (messages == null) {
                Logger.error("RecordSummaryViewModel", "chatCompletions messages error");
                view.showError("chatCompletions messages error");
                return;
            }

            String content = messages.getContent();

            StringBuilder sbc = new StringBuilder();
            sbc.append("content ");
            sbc.append(content);
            Logger.debug("RecordSummaryViewModel", sbc.toString());

            // Empty content is reported as an error.
            boolean isEmpty = AppSession.isEmpty(content);
            if (!isEmpty) {
                SummaryViewModel viewModel = this.viewModel;
                // Matches SummaryViewModel.loadRecord, which sets the same flag when a stored
                // summary exists.
                viewModel.isSummarizing = true;
                viewModel.getSummaryLive().setValue(content);

                ExecutorService executor = EntityRepository.executor;
                EntityRepository repository = ExecutorHolder.repository;
                long id = viewModel.recordId;
                // The summary text travels in the Packet callback that loadRecordById is given.
                Packet cb = new Packet(repository, content, 28);

                repository.loadRecordById(id, cb);

                RecordSummaryActivity activity = view.activity;
                // The view's activity must still hold its loading dialog, since it is dismissed
                // here without a null check.
                activity.loadingDialog.dismiss();
                RecordSummaryActivity.showResultDialog(activity, true, activity.getString(R.string.summary_success));

                Future future = viewModel.pendingTask;
                if (future != null) {
                    // cancel(true) also interrupts the task if it is already running.
                    future.cancel(true);
                }
            } else {
                Logger.error("RecordSummaryViewModel", "chatCompletions content error");
                view.showError("chatCompletions content error");
            }

            return;
        }

        // Reached when the HTTP status is outside 200–299.
        Logger.error("RecordSummaryViewModel", "response failed");
        view.showError("response failed");
    }

    @Override
    public final void onFailure(retrofit2.Call call, Throwable e) {
        StringBuilder sb = new StringBuilder();
        sb.append("textSummaryGpt onFailure ");
        // Only the message is logged, so the stack trace is not kept.
        sb.append(e.getMessage());
        Logger.error("RecordSummaryViewModel", sb.toString());

        RecordSummaryCallback view = this.view;
        view.showError("textSummaryGpt onFailure");
    }
}
