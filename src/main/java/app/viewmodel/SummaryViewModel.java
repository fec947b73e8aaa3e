package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.c0_2;

import com.selviro.ai.database.entity.RecordInfoEntity;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import common.AppSession;
import util.JsonUtil;

// 根据录音翻译生成总结
public final class SummaryViewModel extends ViewModel {
    /**
     * True once summary text exists, whether from storage or a fresh response.
     */
    public boolean isSummarizing;
    public long recordId = -1L;
    public String recordName;
    public c0_2 titleLive;
    public c0_2 chatsLive;
    public c0_2 timeLive;
    public c0_2 summaryLive;

    public int retryCount = 0;
    public ScheduledFuture pendingTask;

    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    /**
     * Title is always published. Chats, time, name and summary are set only when partsJson parses
     * to a non-empty list.
     */
    public static void loadRecord(SummaryViewModel viewModel, RecordInfoEntity entity) {
        if (viewModel.titleLive == null) {
            viewModel.titleLive = new c0_2();
        }
        viewModel.titleLive.i(entity.title);

        String partsJson = entity.partsJson;
        boolean isEmpty = AppSession.isEmpty(partsJson);
        if (!isEmpty) {
            List chatList = (List) JsonUtil.fromJson(partsJson, new ChatItemListType().getType());
            if (chatList != null && !chatList.isEmpty()) {
                if (viewModel.chatsLive == null) {
                    viewModel.chatsLive = new c0_2();
                }
                viewModel.chatsLive.i(chatList);
                if (viewModel.timeLive == null) {
                    viewModel.timeLive = new c0_2();
                }
                viewModel.timeLive.i(entity.label);

                // recordName comes from entity.text, not from title.
                viewModel.recordName = entity.text;
                String summary = entity.summary;
                boolean isSummaryEmpty = AppSession.isEmpty(summary);
                if (!isSummaryEmpty) {
                    viewModel.isSummarizing = true;
                    c0_2 summaryLive = viewModel.getSummaryLive();
                    summaryLive.i(summary);
                }
            }
        }
    }

    /**
     * Creates summaryLive on first use, so callers never get null.
     */
    public final c0_2 getSummaryLive() {
        if (summaryLive == null) {
            summaryLive = new c0_2();
        }
        return summaryLive;
    }

    @Override
    public final void onCleared() {
        // shutdown lets tasks already submitted finish but accepts no new ones.
        executor.shutdown();
    }
}
