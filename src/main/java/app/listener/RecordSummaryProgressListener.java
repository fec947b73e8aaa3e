/*
 * Drives the record-summary player's seek bar, time labels and play button from player callbacks.
 * On confirmation it runs a repository task for the current record, then closes the screen.
 */
package app.listener;

import android.media.MediaPlayer;

import app.viewmodel.SummaryViewModel;
import com.selviro.ai.ui.RecordSummaryActivity;
import databinding.RecordSummaryBinding;
import dialog.ConfirmListener;
import app.audio.ExecutorHolder;

public final class RecordSummaryProgressListener implements ConfirmListener {
    public final RecordSummaryActivity activity;
    public RecordSummaryProgressListener(RecordSummaryActivity recordSummaryActivity) {
        this.activity = recordSummaryActivity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        RecordSummaryActivity recordSummaryActivity = this.activity;
        // recordId is read from the view model before finish() is called.
        SummaryViewModel summaryViewModel = recordSummaryActivity.viewModel;
        ExecutorHolder.instance.execute(summaryViewModel.recordId, new i5.n_2(20));
        recordSummaryActivity.finish();
    }

    public void updateProgress(int currentMs) {
        // The seek bar takes currentMs, but the time label reads the media player's own position,
        // and shows 0 when no player exists.
        app.common.Logger.debug(this.activity.tag, "onProgressUpdate " + currentMs);
        ((RecordSummaryBinding)this.activity.binding).sbProgress.setProgress(currentMs);
        ((RecordSummaryBinding)this.activity.binding).tvNowDuration.setText(app.util.TimeUtils.formatDuration(this.activity.audioPlayer.mediaPlayer!=null ? ((MediaPlayer)this.activity.audioPlayer.mediaPlayer).getCurrentPosition() : 0));
    }

    /** The audio file is ready: the progress bar spans its duration, and the total length shows. */
    public void onPrepared(int durationMs) {
        ((RecordSummaryBinding) this.activity.binding).sbProgress.setMax(durationMs);
        ((RecordSummaryBinding) this.activity.binding).tvDuration.setText(app.util.TimeUtils.formatDuration(durationMs));
    }

    /** Playback started (true) or reached the end of the file (false): the play button shows it. */
    public void onPlayStateChanged(boolean playing) {
        app.common.Logger.debug(this.activity.tag, playing ? "onPlay" : "onComplete");
        ((RecordSummaryBinding) this.activity.binding).ivPlayOrPause.setSelected(playing);
    }
}
