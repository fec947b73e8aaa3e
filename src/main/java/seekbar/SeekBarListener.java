/*
 * Passes the user's drags of the summary's seek bar to the activity's MediaPlayer and reports the
 * new position through resultCallback. The kind is only stored.
 */
package seekbar;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import com.selviro.ai.ui.CardRecordSummaryActivity;

/** Kind 2: the card summary's progress bar moves the playback (in ms). */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final CardRecordSummaryActivity activity;

    public SeekBarListener(int kind, CardRecordSummaryActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        MediaPlayer player = (MediaPlayer) activity.audioPlayer.mediaPlayer;
        // Progress set from code is ignored. No seek is made until the player exists and
        // audioPrepared is set.
        if (fromUser && player != null && activity.audioPrepared) {
            player.seekTo(progress);
            activity.resultCallback.onProgress(progress);
        }
    }

    /**
     * Touch start and stop need no action, because seeking happens on each change.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
