/*
 * Seeks the call summary's mediaHolder to the bar position whenever the user drags it. The kind is
 * only stored.
 */
package seekbar;

import android.widget.SeekBar;

import com.selviro.ai.ui.CallTransSummaryActivity;

/** Kind 1: the call summary's progress bar moves the playback (in ms). */
public final class SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final CallTransSummaryActivity activity;

    public SeekListener(int kind, CallTransSummaryActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code causes no seek. This path makes no readiness check before
        // seeking.
        if (fromUser) {
            activity.mediaHolder.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
