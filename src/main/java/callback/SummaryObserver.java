package callback;

import android.view.View;

import androidx.lifecycle.Observer;

import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.ui.CardRecordSummaryActivity;

import java.util.ArrayList;
import java.util.List;

import viewmodel.ProcessStatus;

/**
 * Observers of the card summary screen, by kind: 0 the record, 1 its sentences, 2 the state of
 * transcription / summary, 3 the summary, 4 the mind map, 5 a message, 6 a summary to ask again.
 */
public final class SummaryObserver implements Observer {
    public final CardRecordSummaryActivity activity;
    public final int kind;

    public SummaryObserver(CardRecordSummaryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0: {
                RecordInfoEntity record = (RecordInfoEntity) value;
                activity.binding.tvTitle.setText(record.title);
                activity.resultCallback.onPrepared((int) record.duration);
                boolean hasText = record.textData != null && !record.textData.isEmpty();
                activity.binding.btnTranscribe.setVisibility(hasText ? View.GONE : View.VISIBLE);
                return;
            }
            case 1: {
                List list = value == null ? new ArrayList() : new ArrayList((List) value);
                activity.adapter.submitList(list);
                activity.binding.ivTranscription.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                if (!list.isEmpty()) {
                    activity.binding.btnTranscribe.setVisibility(View.GONE);
                }
                return;
            }
            case 2: {
                ProcessStatus status = (ProcessStatus) value;
                activity.isLoading = status == ProcessStatus.PROCESSING;
                if (activity.isLoading) {
                    if (!activity.progressDialog.isAdded()) {
                        activity.progressDialog.show(activity.getSupportFragmentManager(), activity.tag);
                    }
                } else if (activity.progressDialog.isAdded()) {
                    activity.progressDialog.dismissAllowingStateLoss();
                }
                return;
            }
            case 3:
                activity.binding.tvSummary.setText(value == null ? "" : String.valueOf(value));
                return;
            case 4: {
                String markdown = value == null ? "" : String.valueOf(value);
                activity.binding.tvMindMap.setText(markdown);
                if (!markdown.isEmpty()) {
                    activity.renderMarkdown(markdown);
                }
                return;
            }
            case 5:
                if (value != null) {
                    activity.resultCallback.showMessage(String.valueOf(value));
                }
                return;
            default:
                if (value != null && !activity.isLoading) {
                    CardRecordSummaryActivity.requestSummary(activity);
                }
        }
    }
}
