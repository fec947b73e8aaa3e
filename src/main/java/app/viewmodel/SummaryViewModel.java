/*
 * Loads a saved recording into LiveData for the summary screen and keeps the state that
 * SummaryResponseCallback updates when a new summary arrives. loadRecord always publishes the
 * title, but it publishes the chats, the tag, recordName and any stored summary only when listData
 * parses to a non-empty list. The single-thread scheduled executor is shut down with the
 * ViewModel, and pendingTask is what SummaryResponseCallback cancels.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.database.entity.RecordInfoEntity;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import app.session.AppSession;
import com.selviro.lib.util.GsonUtil;

// 根据录音翻译生成总结
public final class SummaryViewModel extends ViewModel {
    /**
     * Set true once a summary is shown, whether from storage or from a fresh response.
     */
    public boolean isSummarizing;
    /**
     * Starts at -1; SummaryResponseCallback passes this id to loadRecordById.
     */
    public long recordId = -1L;
    public String recordName;
    public MutableLiveData titleLive;
    public MutableLiveData chatsLive;
    public MutableLiveData timeLive;
    public MutableLiveData summaryLive;

    public int retryCount = 0;
    public ScheduledFuture pendingTask;

    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    public static void loadRecord(SummaryViewModel viewModel, RecordInfoEntity entity) {
        if (viewModel.titleLive == null) {
            viewModel.titleLive = new MutableLiveData();
        }
        viewModel.titleLive.setValue(entity.title);

        String partsJson = entity.listData;
        boolean isEmpty = AppSession.isEmpty(partsJson);
        if (!isEmpty) {
            List chatList = (List) GsonUtil.fromJson(partsJson, new RecordPartListType().getType());
            if (chatList != null && !chatList.isEmpty()) {
                if (viewModel.chatsLive == null) {
                    viewModel.chatsLive = new MutableLiveData();
                }
                viewModel.chatsLive.setValue(chatList);
                if (viewModel.timeLive == null) {
                    viewModel.timeLive = new MutableLiveData();
                }
                // timeLive gets the entity's tag, which RecordViewModel.saveRecord fills with its
                // label.
                viewModel.timeLive.setValue(entity.tag);

                // recordName comes from entity.textData, not from title.
                viewModel.recordName = entity.textData;
                String summary = entity.summaryData;
                boolean isSummaryEmpty = AppSession.isEmpty(summary);
                // An empty stored summary leaves summaryLive and isSummarizing untouched.
                if (!isSummaryEmpty) {
                    viewModel.isSummarizing = true;
                    MutableLiveData summaryLive = viewModel.getSummaryLive();
                    summaryLive.setValue(summary);
                }
            }
        }
    }

    public final MutableLiveData getSummaryLive() {
        if (summaryLive == null) {
            summaryLive = new MutableLiveData();
        }
        return summaryLive;
    }

    @Override
    public final void onCleared() {
        // shutdown lets already queued tasks finish but accepts no new ones.
        executor.shutdown();
    }
}
