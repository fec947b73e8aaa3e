package callback;

import android.media.MediaPlayer;
import android.view.View;

import com.selviro.ai.ui.CardRecordSummaryActivity;
import com.selviro.yinpage.R;

import java.io.IOException;

/**
 * The card summary screen: 0 the summary tab, 1 the mind map tab (each asks for a summary when
 * there is none yet), 2 transcribe the recording, 3 play / pause.
 */
public final class TabClickListener implements View.OnClickListener {
    public final CardRecordSummaryActivity activity;
    public final int kind;

    public TabClickListener(CardRecordSummaryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (activity.viewModel == null) {
            return;
        }
        switch (kind) {
            case 0:
            case 1: {
                activity.selectTab(kind + 1);
                Object summary = activity.viewModel.getSummaryLiveData().getValue();
                if ((summary == null || String.valueOf(summary).isEmpty()) && !activity.isLoading) {
                    CardRecordSummaryActivity.requestSummary(activity);
                }
                return;
            }
            case 2:
                if (!activity.viewModel.transcribe()) {
                    CardRecordSummaryActivity.showResultDialog(activity, false, activity.getString(R.string.ai_no_audio_g7));
                }
                return;
            default:
                togglePlay();
        }
    }

    private void togglePlay() {
        MediaPlayer player = (MediaPlayer) activity.audioPlayer.mediaPlayer;
        if (player == null || activity.viewModel.entity == null || activity.viewModel.entity.filePath == null) {
            return;
        }
        if (player.isPlaying()) {
            activity.audioPlayer.stop();
            activity.resultCallback.onPlayStopped();
            return;
        }
        if (!activity.audioPrepared) {
            try {
                player.setDataSource(activity.viewModel.entity.filePath);
                player.prepare();
            } catch (IOException | IllegalStateException e) {
                CardRecordSummaryActivity.showResultDialog(activity, false, activity.getString(R.string.ai_no_audio_g7));
                return;
            }
            player.setOnCompletionListener(mp -> activity.resultCallback.onCompletion());
            activity.audioPrepared = true;
            activity.resultCallback.onPrepared(player.getDuration());
        }
        activity.audioPlayer.play();
        activity.resultCallback.onPlayStarted();
    }
}
