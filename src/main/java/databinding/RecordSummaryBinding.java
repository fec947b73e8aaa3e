/*
 * Holds the record summary screen's views: back, copy, more and play/pause ImageViews, a control
 * bar, a content RecyclerView, a progress SeekBar, a ScrollView for the summary, and TextViews for
 * durations, title, summary and the origin/summary labels. It implements r2.a_2 instead of
 * ViewBinding. The root is exposed both as the public field root and through e(), which return the
 * same ConstraintLayout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import r2.a_2;

/** View binding of ai_activity_record_summary.xml: the root and the views the screen uses. */
public final class RecordSummaryBinding implements a_2 {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final ImageView ivCopy;
    public final ImageView ivMore;
    public final ImageView ivPlayOrPause;
    public final LinearLayout llControlBar;
    public final RecyclerView rvContent;
    /**
     * The progress SeekBar sits alongside the current and total duration TextViews, tvNowDuration
     * and tvDuration.
     */
    public final SeekBar sbProgress;
    public final ScrollView svSummary;
    public final TextView tvDuration;
    public final TextView tvNowDuration;
    public final TextView tvSummary;
    public final TextView tvTextOrigin;
    public final TextView tvTextSummary;
    public final TextView tvTitle;

    /**
     * Fifteen arguments, six of them TextViews and four ImageViews, stored as given. The order
     * must match this list exactly, because swapped views of the same type compile silently.
     */
    public RecordSummaryBinding(ConstraintLayout root, ImageView ivBack, ImageView ivCopy, ImageView ivMore, ImageView ivPlayOrPause, LinearLayout llControlBar, RecyclerView rvContent, SeekBar sbProgress, ScrollView svSummary, TextView tvDuration, TextView tvNowDuration, TextView tvSummary, TextView tvTextOrigin, TextView tvTextSummary, TextView tvTitle) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivCopy = ivCopy;
        this.ivMore = ivMore;
        this.ivPlayOrPause = ivPlayOrPause;
        this.llControlBar = llControlBar;
        this.rvContent = rvContent;
        this.sbProgress = sbProgress;
        this.svSummary = svSummary;
        this.tvDuration = tvDuration;
        this.tvNowDuration = tvNowDuration;
        this.tvSummary = tvSummary;
        this.tvTextOrigin = tvTextOrigin;
        this.tvTextSummary = tvTextSummary;
        this.tvTitle = tvTitle;
    }

    /**
     * e() returns the same object as the root field, widened to View.
     */
    @Override
    public View e() {
        return root;
    }
}
