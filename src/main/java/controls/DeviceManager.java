package controls;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import com.selviro.ai.ui.RecordSummaryActivity;

/**
 * Seek bar listeners of the AI screens, chosen by kind. Kind 1: dragging the recording summary's
 * progress bar moves the playback to that point (the bar counts milliseconds).
 */
public final class DeviceManager implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final Object target;

    public DeviceManager(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (kind == 1 && fromUser) {
            MediaPlayer player = (MediaPlayer) ((RecordSummaryActivity) target).audioPlayer.mediaPlayer;
            if (player != null) {
                player.seekTo(progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
