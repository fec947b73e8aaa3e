/*
 * Gathers the root and twenty child views of one summary screen into public final fields. They
 * include a SeekBar, a ScrollView, a RecyclerView, a WebView, two LinearLayouts, five ImageViews
 * and nine TextViews. The constructor only copies its arguments in declared order, and e() returns
 * the root for the a_2 interface. Nothing here inflates, finds or validates views.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import r2.a_2;

/** View binding of ai_activity_card_record_summary.xml: the root and the views the screen uses. */
public final class ActivityCardRecordSummaryBinding implements a_2 {
    public final ConstraintLayout root;
    /**
     * btnTranscribe is typed as TextView, not Button, so only the TextView API is available on it
     * without a cast.
     */
    public final TextView btnTranscribe;
    public final ImageView ivBack;
    public final ImageView ivCopy;
    public final ImageView ivMore;
    public final ImageView ivPlayOrPause;
    public final ImageView ivTranscription;
    public final LinearLayout llControlBar;
    public final LinearLayout llMindMap;
    public final RecyclerView rvContent;
    public final SeekBar sbProgress;
    public final ScrollView svSummary;
    public final TextView tvDuration;
    public final TextView tvMindMap;
    public final TextView tvNowDuration;
    public final TextView tvSummary;
    public final TextView tvTextMindMap;
    public final TextView tvTextOrigin;
    public final TextView tvTextSummary;
    public final TextView tvTitle;
    public final WebView wvMindMap;

    /**
     * There are twenty-one parameters, and nine of them share the TextView type while five share
     * ImageView. A swapped pair of same-typed arguments compiles without complaint and binds the
     * wrong views, so callers must keep this exact order.
     */
    public ActivityCardRecordSummaryBinding(ConstraintLayout root, TextView btnTranscribe, ImageView ivBack, ImageView ivCopy, ImageView ivMore, ImageView ivPlayOrPause, ImageView ivTranscription, LinearLayout llControlBar, LinearLayout llMindMap, RecyclerView rvContent, SeekBar sbProgress, ScrollView svSummary, TextView tvDuration, TextView tvMindMap, TextView tvNowDuration, TextView tvSummary, TextView tvTextMindMap, TextView tvTextOrigin, TextView tvTextSummary, TextView tvTitle, WebView wvMindMap) {
        this.root = root;
        this.btnTranscribe = btnTranscribe;
        this.ivBack = ivBack;
        this.ivCopy = ivCopy;
        this.ivMore = ivMore;
        this.ivPlayOrPause = ivPlayOrPause;
        this.ivTranscription = ivTranscription;
        this.llControlBar = llControlBar;
        this.llMindMap = llMindMap;
        this.rvContent = rvContent;
        this.sbProgress = sbProgress;
        this.svSummary = svSummary;
        this.tvDuration = tvDuration;
        this.tvMindMap = tvMindMap;
        this.tvNowDuration = tvNowDuration;
        this.tvSummary = tvSummary;
        this.tvTextMindMap = tvTextMindMap;
        this.tvTextOrigin = tvTextOrigin;
        this.tvTextSummary = tvTextSummary;
        this.tvTitle = tvTitle;
        this.wvMindMap = wvMindMap;
    }

    /**
     * Returns the root ConstraintLayout as a View; it is the same object kept since construction.
     */
    @Override
    public View e() {
        return root;
    }
}
