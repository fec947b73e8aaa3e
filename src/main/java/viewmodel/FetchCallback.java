package viewmodel;

import com.selviro.ai.database.entity.RecordInfoEntity;

import app.audio.ResultCallback;

/** Kind 0: a card recording was read for its summary screen. */
public final class FetchCallback implements ResultCallback {
    public final CardRecordSummaryViewModel viewModel;
    public final int kind;

    public FetchCallback(CardRecordSummaryViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        // the repository answers on its own thread; the record feeds LiveData values on the main thread
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> viewModel.onRecordLoaded((RecordInfoEntity) result));
    }

    @Override
    public void onFail() {
        if (viewModel.titleResultLiveData != null) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> viewModel.titleResultLiveData.setValue(app.session.AppSession.context.getString(com.selviro.yinpage.R.string.ai_record_load_failed_g7)));
        }
    }
}
