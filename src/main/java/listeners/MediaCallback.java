package listeners;

import com.selviro.ai.ui.CallTransSummaryActivity;
import com.selviro.yinpage.R;

/** The call summary's player: length and position go to the view model, the end resets the play button. */
public final class MediaCallback {
    public final CallTransSummaryActivity activity;

    public MediaCallback(CallTransSummaryActivity activity) {
        this.activity = activity;
    }

    public void onPrepared(int durationMillis) {
        if (activity.viewModel != null) {
            activity.viewModel.getDurationData().setValue((long) durationMillis);
        }
    }

    public void onProgress(int positionMillis) {
        if (activity.viewModel != null) {
            activity.viewModel.getProgressData().setValue((long) positionMillis);
        }
    }

    public void onCompletion() {
        activity.isPlaying = false;
        activity.binding.ivPlayOrPause.setImageResource(R.drawable.ai_ic_play_g7);
        onProgress(0);
    }
}
