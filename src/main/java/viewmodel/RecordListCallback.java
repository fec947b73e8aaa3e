package viewmodel;

import app.audio.ResultCallback;

import com.selviro.lib.util.LogUtil;

import java.util.List;

/**
 * Results of the recording list load, chosen by kind. Kind 0 puts the records (RecordInfoEntity,
 * newest first) into the card recorder's list view model and ends its loading state. The load
 * runs on the repository's worker, so the values are posted.
 */
public final class RecordListCallback implements ResultCallback {
    public final CardRecordListViewModel viewModel;
    public final int kind;

    public RecordListCallback(CardRecordListViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        if (viewModel.recordListLiveData != null) {
            viewModel.recordListLiveData.postValue((List) result);
        }
        if (viewModel.loadingLiveData != null) {
            viewModel.loadingLiveData.postValue(Boolean.FALSE);
        }
    }

    @Override
    public void onFail() {
        LogUtil.error("CardRecordListViewModel", "load records failed");
        if (viewModel.loadingLiveData != null) {
            viewModel.loadingLiveData.postValue(Boolean.FALSE);
        }
    }
}
