/*
 * Handles the three buttons of the white noise page, with each listener bound to one position: 0
 * opens the sound picker, 1 toggles playback and any other value opens the timer dialog. Playback
 * is paused through the shared pipeline's current player but started through the fragment's view
 * model. The timer dialog is preset from the view model's remaining seconds.
 */
package app.device.listener;

import android.media.AudioManager;
import android.view.View;

import app.device.VolumeChangeManager;
import app.dialog.TimePickerDialog;
import app.dialog.WhiteNoiseDialog;
import app.graphics.CallbackDispatcher;
import n9.MediaPageCallback;
import app.playback.PlaybackPipeline;
import app.player.PlayerImpl;
import app.player.PlayerState;
import app.time.HmsTime;

public final class WhiteNoiseClickListener implements View.OnClickListener {
    public final int position;
    public final WhiteNoiseFragment fragment;

    public WhiteNoiseClickListener(WhiteNoiseFragment fragment, int position) {
        this.position = position;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.position) {
            case 0:
                WhiteNoiseDialog musicDialog = this.fragment.musicDialog;
                if (!musicDialog.isAdded()) {
                    // The dialog object is reused, so a fresh observer bound to this fragment is
                    // handed to it on every show.
                    musicDialog.tabAdapter = new PlayStateObserver(this.fragment);
                    musicDialog.show(this.fragment.getChildFragmentManager(), this.fragment.tag);
                    return;
                }
                return;
            case 1:
                AudioManager audioManager = ((VolumeChangeManager) this.fragment.viewModel.controllerHolder.value).audioManager;
                // Pause the running player while music is active, otherwise start playback
                if (audioManager != null ? audioManager.isMusicActive() : false) {
                    PlaybackPipeline playbackPipeline = MediaPageCallback.getInstance().playbackPipeline;
                    PlayerState state = playbackPipeline.getCurrentPlayer();
                    if (state != null && ((PlayerImpl) state).isPlaying()) {
                        PlayerState state2 = playbackPipeline.getCurrentPlayer();
                        if (state2 != null) {
                            ((PlayerImpl) state2).pause();
                            return;
                        }
                        return;
                    }
                    return;
                }
                this.fragment.viewModel.play();
                return;
            default:
                TimePickerDialog timePickerDialog = this.fragment.timerDialog;
                if (!timePickerDialog.isAdded()) {
                    // A null or zero remaining time leaves defaultTime as it was from any earlier
                    // show of this reused dialog.
                    if (this.fragment.viewModel.remainingSeconds.getValue() != null) {
                        Long defaultTime = (Long) this.fragment.viewModel.remainingSeconds.getValue();
                        if (defaultTime.longValue() != 0) {
                            long seconds = defaultTime.longValue();
                            HmsTime hmsTime = new HmsTime();
                            // Splits the seconds into h:m:s. For example, 3725 gives 5 s, 62 % 60
                            // = 2 min and 1 h. Hours are not wrapped, so 90000 gives 25 h.
                            hmsTime.second = (int) (seconds % 60);
                            hmsTime.minute = (int) (seconds / 60 % 60);
                            hmsTime.hour = (int) (seconds / 3600);
                            timePickerDialog.defaultTime = hmsTime;
                        }
                    }
                    timePickerDialog.listener = new CallbackDispatcher(19, this.fragment);
                    timePickerDialog.show(this.fragment.getChildFragmentManager(), this.fragment.tag);
                    return;
                }
                return;
        }
    }
}
