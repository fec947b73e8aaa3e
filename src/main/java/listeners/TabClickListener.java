/*
 * Kinds 0 and 1 select the screen's tab and start a summary only while the view model has none, so
 * one summary serves both tabs. Any other kind toggles playback and keeps activity.isPlaying and
 * the play icon in step with mediaHolder.
 */
package listeners;

import android.view.View;

import com.selviro.ai.ui.CallTransSummaryActivity;
import com.selviro.yinpage.R;

import util.StringUtils;

/**
 * The call summary screen: 0 the summary tab (summarised on first use), 1 the mind map tab,
 * 2 play / pause.
 */
public final class TabClickListener implements View.OnClickListener {
    public final CallTransSummaryActivity activity;
    public final int kind;

    public TabClickListener(CallTransSummaryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // The selected tab is one above the kind: kind 0 selects tab 1, kind 1 selects tab
                // 2.
                activity.selectTab(1);
                if (StringUtils.isEmpty(activity.viewModel.summary)) {
                    CallTransSummaryActivity.summarize(activity);
                }
                return;
            case 1:
                activity.selectTab(2);
                if (StringUtils.isEmpty(activity.viewModel.summary)) {
                    CallTransSummaryActivity.summarize(activity);
                }
                return;
            default:
                if (activity.isPlaying) {
                    activity.mediaHolder.pause();
                    activity.isPlaying = false;
                    activity.binding.ivPlayOrPause.setImageResource(R.drawable.ai_ic_play_g7);
                } else {
                    // The player is loaded on the first play, and only when the view model has an
                    // audio path.
                    if (activity.mediaHolder.player == null && !StringUtils.isEmpty(activity.viewModel.audioPath)) {
                        activity.mediaHolder.load(activity.viewModel.audioPath);
                    }
                    // With still no player (no path, or the load made none) the press does nothing
                    // and the state stays paused.
                    if (activity.mediaHolder.player == null) {
                        return;
                    }
                    activity.mediaHolder.play();
                    activity.isPlaying = true;
                    activity.binding.ivPlayOrPause.setImageResource(R.drawable.ai_ic_pause_g7);
                }
        }
    }
}
