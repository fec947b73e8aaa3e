/*
 * Each instance observes one LiveData of the summary screen, and onChanged casts the value
 * according to its kind before writing it into the activity's views. A null value becomes empty
 * text, an empty list or zero, except for the message kind, where null shows nothing. The summary
 * state shows the audio dialog while processing and removes it for any other state. Times are in
 * milliseconds and drive both the seek bar and the mm:ss labels.
 */
package listeners;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.selviro.ai.ui.CallTransSummaryActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import viewmodel.SummaryStatus;

/**
 * Observers of the call summary screen, by kind: 0 title, 1 transcript (list of sentences),
 * 2 summary state, 3 audio length, 4 play position, 5 mind map (markdown), 6 message.
 */
public final class SummaryObserver implements Observer {
    public final CallTransSummaryActivity activity;
    public final int kind;

    public SummaryObserver(CallTransSummaryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                activity.binding.tvTitle.setText(value == null ? "" : String.valueOf(value));
                return;
            case 1:
                // The adapter always gets a new list, a copy of the value, so it never holds the
                // LiveData's own list.
                activity.adapter.submitList(value == null ? new ArrayList() : new ArrayList((List) value));
                return;
            case 2: {
                SummaryStatus status = (SummaryStatus) value;
                // While processing, the dialog is shown once; a repeated PROCESSING value leaves
                // it as it is.
                if (status == SummaryStatus.PROCESSING) {
                    if (!activity.audioHelper.isAdded()) {
                        activity.audioHelper.show(activity.getSupportFragmentManager(), activity.tag);
                    }
                    return;
                }
                if (activity.audioHelper.isAdded()) {
                    // dismissAllowingStateLoss lets the dialog close even when the activity has
                    // already saved its state.
                    activity.audioHelper.dismissAllowingStateLoss();
                }
                if (status == SummaryStatus.SUCCESS) {
                    // The summary text is read from the view model, not from the observed status.
                    activity.binding.tvSummary.setText(activity.viewModel.summary);
                }
                return;
            }
            case 3: {
                long duration = value == null ? 0L : (Long) value;
                // The seek bar's max and its progress both take milliseconds cast to int, so
                // position and length share one scale.
                activity.binding.sbProgress.setMax((int) duration);
                activity.binding.tvDuration.setText(format(duration));
                return;
            }
            case 4: {
                long position = value == null ? 0L : (Long) value;
                activity.binding.sbProgress.setProgress((int) position);
                activity.binding.tvNowDuration.setText(format(position));
                return;
            }
            case 5: {
                String markdown = value == null ? "" : String.valueOf(value);
                activity.binding.tvMindMap.setText(markdown);
                // An empty mind map only clears the text and does not touch the web view.
                if (!markdown.isEmpty()) {
                    activity.loadTextIntoWebView(markdown);
                }
                return;
            }
            default:
                if (value != null) {
                    Toast.makeText(activity, String.valueOf(value), Toast.LENGTH_SHORT).show();
                }
        }
    }

    /**
     * Minutes are not capped at 60: 3725000 ms gives 3725 s, that is 62 minutes and 5 seconds,
     * "62:05".
     */
    private static String format(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
