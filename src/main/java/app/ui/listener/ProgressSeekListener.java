/*
 * Reacts to seek bar changes for two owners chosen by kind. Kind 0 belongs to the audio preview
 * player: user drags update the elapsed-time label right away and, only while playing, seek the
 * player live. Drags made while paused are applied by the play button when playback resumes. Any
 * other kind belongs to the device screen and acts only when the finger lifts, sending the final
 * position to the device controller. Start-of-touch events are ignored for every kind.
 */
package app.ui.listener;

import android.widget.SeekBar;

import app.util.TimeUtils;

import com.selviro.yinpage.ui.fragment.DeviceFragment;

public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final int type;

    public final Object target;

    public ProgressSeekListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        switch (this.type) {
            case 0:
                // Only user drags are handled, so progress set by code, such as by the playback
                // progress task, does not seek the player back.
                if (z) {
                    seekBar.setProgress(i);
                    AudioPlayerController audioPlayerController = (AudioPlayerController) this.target;
                    // The raw progress value is formatted for the time label.
                    String formatDuration = TimeUtils.formatDuration(i);
                    audioPlayerController.timeText.setText(formatDuration);
                    if (audioPlayerController.isPlaying()) {
                        audioPlayerController.mediaPlayer.seekTo(seekBar.getProgress());
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.type) {
            case 0:
                return;
            default:
                DeviceFragment deviceFragment = (DeviceFragment) this.target;
                // The released progress is stored on the controller before sync is called, so sync
                // runs with the position the user chose.
                deviceFragment.deviceViewModel.controller.updateProgress(seekBar.getProgress());
                deviceFragment.deviceViewModel.controller.sync();
                return;
        }
    }
}
