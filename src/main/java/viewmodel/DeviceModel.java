package viewmodel;

import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.TaskInfo;
import com.selviro.ai.data.response.TaskResult;
import com.selviro.ai.ui.RecordSummaryActivity;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.R;

import app.listener.RecordSummaryCallback;
import app.viewmodel.SummaryViewModel;
import callbacks.Packet;
import app.session.AppSession;
import manager.EntityRepositoryHolder;

import java.util.concurrent.Future;

/**
 * Answers of the speech cloud's summary requests for a recording, chosen by kind. Kind 0 is the
 * text summary: a non-empty summary is published to the view model, stored with the record, and
 * reported as a success; anything else is reported as an error. Kind 1 is the summary task, whose
 * summary is the finished task's message, handled the same way.
 */
public final class DeviceModel implements retrofit2.Callback {
    private static final String TAG = "RecordSummaryViewModel";

    public final SummaryViewModel viewModel;
    public final RecordSummaryCallback view;
    /** The same view under the name the retry task (ChatTaskRunnable kind 3) reads. */
    public final RecordSummaryCallback callback;
    public final int kind;

    public DeviceModel(SummaryViewModel viewModel, RecordSummaryCallback view, int kind) {
        this.viewModel = viewModel;
        this.view = view;
        this.callback = view;
        this.kind = kind;
    }

    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
        CommonResponse<TaskResult> body = (CommonResponse<TaskResult>) response.body();
        LogUtil.debug(TAG, "textSummary " + body);
        if (!response.isSuccessful() || body == null || body.getErrorCode() != 0 || body.getData() == null) {
            LogUtil.error(TAG, "textSummary response error");
            view.showError("textSummary response error");
            return;
        }
        // Kind 1 answers a summary task (createSummaryTask): a finished task carries its summary in message.
        String content = kind == 1 ? ((TaskInfo) ((CommonResponse) body).getData()).getMessage() : body.getData().getFullTextSummary();
        if (AppSession.isEmpty(content)) {
            view.showError("textSummary summary empty");
            return;
        }
        viewModel.isSummarizing = true;
        viewModel.getSummaryLive().setValue(content);
        EntityRepositoryHolder.instance.loadRecordById(viewModel.recordId,
                new Packet(EntityRepositoryHolder.instance, content, 28));
        RecordSummaryActivity activity = view.activity;
        activity.loadingDialog.dismissAllowingStateLoss();
        RecordSummaryActivity.showResultDialog(activity, true, activity.getString(R.string.summary_success));
        Future future = viewModel.pendingTask;
        if (future != null) {
            future.cancel(true);
        }
    }

    @Override
    public void onFailure(retrofit2.Call call, Throwable t) {
        LogUtil.error(TAG, "textSummary onFailure " + t.getMessage());
        view.showError("textSummary onFailure");
    }
}
