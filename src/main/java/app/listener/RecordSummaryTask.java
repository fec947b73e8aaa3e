/*
 * Runs one of two actions on RecordSummaryActivity, chosen by the type given at construction. Type
 * 0 switches to tab 2 and requests a summary unless the view model says one is already in
 * progress. Any other type toggles playback of the activity's AudioPlayer. Pausing calls the
 * MediaPlayer directly and then clears the play/pause icon's selected state through the player's
 * listener. Starting goes through AudioPlayer.play.
 */
package app.listener;

import android.media.MediaPlayer;

import com.selviro.ai.ui.RecordSummaryActivity;
import com.selviro.ai.ui.base.BaseActivity;

import databinding.RecordSummaryBinding;
import app.common.ActionTask;
import app.common.Logger;
import app.media.AudioPlayer;

public final class RecordSummaryTask extends ActionTask {
    public final RecordSummaryActivity activity;
    public final int type;

    public RecordSummaryTask(RecordSummaryActivity recordSummaryActivity, int i) {
        this.type = i;
        this.activity = recordSummaryActivity;
    }

    @Override
    public void perform() {
        switch (this.type){
            case 0 : {
                int i = RecordSummaryActivity.STATE_INIT;
                this.activity.switchTab(2);
                // While isSummarizing is true, only the tab switch happens and no second request
                // is made.
                if (!this.activity.viewModel.isSummarizing) {
                    RecordSummaryActivity.requestSummary(this.activity);
                    return;
                }
                return;
            }
            default:
                RecordSummaryActivity recordSummaryActivity = this.activity;
                MediaPlayer player = (MediaPlayer) recordSummaryActivity.audioPlayer.mediaPlayer;
                // No MediaPlayer counts as not playing, so a tap then calls play.
                boolean playing = player == null ? false : player.isPlaying();
                AudioPlayer audioPlayer = recordSummaryActivity.audioPlayer;
                if (playing) {
                    MediaPlayer mediaPlayer = (MediaPlayer) audioPlayer.mediaPlayer;
                    // isPlaying is checked again on the same player before pause.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        ((MediaPlayer) audioPlayer.mediaPlayer).pause();
                        RecordSummaryProgressListener recordSummaryProgressListener = (RecordSummaryProgressListener) audioPlayer.listener;
                        // With no listener the player still pauses, but the icon is not updated.
                        if (recordSummaryProgressListener != null) {
                            int i = RecordSummaryActivity.STATE_INIT;
                            BaseActivity owner = recordSummaryProgressListener.activity;
                            Logger.debug(owner.tag, "onPause");
                            ((RecordSummaryBinding) owner.binding).ivPlayOrPause.setSelected(false);
                        }
                    }
                } else {
                    audioPlayer.play();
                }
                return;

        }
    }
}
