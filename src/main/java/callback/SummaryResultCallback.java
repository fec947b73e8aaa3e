package callback;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.selviro.ai.ui.CardRecordSummaryActivity;
import com.selviro.yinpage.R;

import java.util.Locale;

/**
 * The card summary screen's listener: of the summary requests (result or error) and of its audio
 * player (length, position every 500 ms while playing, end).
 */
public final class SummaryResultCallback {
    public final CardRecordSummaryActivity activity;
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            MediaPlayer player = (MediaPlayer) activity.audioPlayer.mediaPlayer;
            if (player != null && player.isPlaying() && activity.binding != null) {
                onProgress(player.getCurrentPosition());
                activity.binding.sbProgress.postDelayed(this, 500L);
            }
        }
    };

    public SummaryResultCallback(CardRecordSummaryActivity activity) {
        this.activity = activity;
    }

    public void onSummaryResult(String summary) {
        activity.isLoading = false;
    }

    public void onSummaryError(String message) {
        activity.isLoading = false;
        CardRecordSummaryActivity.showResultDialog(activity, false,
                activity.getString(R.string.ai_summary_failed_g7) + (message == null ? "" : "\n" + message));
    }

    public void onPrepared(int durationMillis) {
        activity.binding.sbProgress.setMax(durationMillis);
        activity.binding.tvDuration.setText(format(durationMillis));
    }

    public void onProgress(int positionMillis) {
        activity.binding.sbProgress.setProgress(positionMillis);
        activity.binding.tvNowDuration.setText(format(positionMillis));
    }

    public void onPlayStarted() {
        activity.binding.ivPlayOrPause.setImageResource(R.drawable.ai_ic_pause_g7);
        activity.binding.sbProgress.removeCallbacks(progressTask);
        activity.binding.sbProgress.post(progressTask);
    }

    public void onPlayStopped() {
        activity.binding.ivPlayOrPause.setImageResource(R.drawable.ai_ic_play_g7);
        activity.binding.sbProgress.removeCallbacks(progressTask);
    }

    public void onCompletion() {
        onPlayStopped();
        onProgress(0);
    }

    public void showMessage(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    private static String format(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
