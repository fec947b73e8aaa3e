/*
 * Turns the repository's answer to a call translation lookup into the summary view model's state:
 * a found record goes to onRecordLoaded, and a failure becomes the load-failed message on
 * messageToastData.
 */
package viewmodel;

import com.selviro.ai.database.entity.CallTransInfoEntity;

import app.audio.ResultCallback;

/** Kind 0: a saved call translation was read for its summary screen. */
public final class LoadRecordCallback implements ResultCallback {
    public final CallTransSummaryViewModel viewModel;
    public final int kind;

    public LoadRecordCallback(CallTransSummaryViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        viewModel.onRecordLoaded((CallTransInfoEntity) result);
    }

    @Override
    public void onFail() {
        // The LiveData may still be null; then the failure message is dropped.
        if (viewModel.messageToastData != null) {
            viewModel.messageToastData.setValue(app.session.AppSession.context.getString(com.selviro.yinpage.R.string.ai_record_load_failed_g7));
        }
    }
}
