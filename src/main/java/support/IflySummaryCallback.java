/*
 * Passes the reply to a call summary request to the view model and the listener. The constructor
 * marks the summary as processing before any reply arrives. onResponse accepts only a successful
 * response whose data holds a non-empty full-text summary. Every other outcome, including
 * onFailure, reports failure to the view model and hands null to the listener.
 */
package support;

import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.TaskResult;

import handler.ActivityCallback;
import app.common.Logger;
import viewmodel.CallTransSummaryViewModel;

/** Kind 2: iFlytek's text summary of a call: the full-text summary and its mind map. */
public final class IflySummaryCallback implements retrofit2.Callback {
    public final CallTransSummaryViewModel viewModel;
    public final int kind;
    public final ActivityCallback listener;

    public IflySummaryCallback(CallTransSummaryViewModel viewModel, int kind, ActivityCallback listener) {
        this.viewModel = viewModel;
        this.kind = kind;
        this.listener = listener;
        // Set while the callback is built, so the screen shows the processing state before the
        // request returns.
        viewModel.getSummaryData().setValue(viewmodel.SummaryStatus.PROCESSING);
    }

    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
        // A failed HTTP status, a null body, null data or an empty summary all take the failure
        // path below.
        CommonResponse body = response.isSuccessful() ? (CommonResponse) response.body() : null;
        TaskResult result = body == null ? null : (TaskResult) body.getData();
        if (result == null || result.getFullTextSummary() == null || result.getFullTextSummary().isEmpty()) {
            // With no body the log carries the HTTP status code; otherwise it carries the body's
            // own error code.
            Logger.error("CallTransSummaryViewModel", "textSummary error " + (body == null ? response.code() : body.getErrorCode()));
            viewModel.onSummaryFailed(body == null ? "textSummary response error" : String.valueOf(body.getMessage()));
            // The listener gets null on every failure and the summary text on success, so it can
            // tell the two apart by null alone.
            listener.onChanged(null);
            return;
        }
        viewModel.onSummary(result.getFullTextSummary(), result.getMindMap());
        listener.onChanged(result.getFullTextSummary());
    }

    @Override
    public void onFailure(retrofit2.Call call, Throwable t) {
        Logger.error("CallTransSummaryViewModel", "textSummary failure " + t.getMessage());
        viewModel.onSummaryFailed(String.valueOf(t.getMessage()));
        listener.onChanged(null);
    }
}
