/*
 * Pushes observed values into a record summary screen: each instance updates one part of the
 * activity, either the list adapter, one of two text views, or the audio player. The audio branch
 * shows the playback bar and loads the file into the activity's player, starting preparation
 * without waiting for it to finish. The type given at construction is fixed for the instance's
 * lifetime.
 */
package app.listener;

import android.media.MediaPlayer;

import androidx.lifecycle.Observer;

import com.selviro.ai.ui.RecordSummaryActivity;

import java.io.FileInputStream;
import java.util.List;

import databinding.RecordSummaryBinding;
import app.common.Logger;
import app.media.AudioPlayer;
import app.session.AppSession;

/**
 * One observer class serves several LiveData streams, and type picks how obj is read: 0 is a list
 * for the adapter, 1 the summary text, 2 the title, and any other value an audio file path.
 */
public final class RecordSummaryObserver implements Observer {
    public final int type;
    public final RecordSummaryActivity activity;

    public RecordSummaryObserver(RecordSummaryActivity recordSummaryActivity, int i) {
        this.type = i;
        this.activity = recordSummaryActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                RecordSummaryActivity recordSummaryActivity = this.activity;
                // The cast is unchecked, so a value that is not a List fails here with
                // ClassCastException.
                List list = (List) obj;
                recordSummaryActivity.adapter.submitList(list);
                return;
            case 1:
                RecordSummaryActivity recordSummaryActivity2 = this.activity;
                String str = (String) obj;
                int i2 = RecordSummaryActivity.STATE_INIT;
                ((RecordSummaryBinding) recordSummaryActivity2.binding).tvSummary.setText(str);
                return;
            case 2:
                RecordSummaryActivity recordSummaryActivity3 = this.activity;
                String str2 = (String) obj;
                int i3 = RecordSummaryActivity.STATE_INIT;
                ((RecordSummaryBinding) recordSummaryActivity3.binding).tvTitle.setText(str2);
                return;
            default:
                RecordSummaryActivity recordSummaryActivity4 = this.activity;
                String str3 = (String) obj;
                int i4 = RecordSummaryActivity.STATE_INIT;
                recordSummaryActivity4.getClass();
                // The path is logged before the empty check, so an empty or null path still shows
                // up in the log.
                Logger.info(recordSummaryActivity4.tag, "audioFilePath: " + str3);
                // With an empty path nothing is loaded and the control bar keeps whatever
                // visibility it already had; otherwise the bar is made visible (0) before loading
                // starts.
                if (!AppSession.isEmpty(str3)) {
                    ((RecordSummaryBinding) recordSummaryActivity4.binding).llControlBar.setVisibility(0);
                    AudioPlayer itemOptionBinding = recordSummaryActivity4.audioPlayer;
                    itemOptionBinding.getClass();
                    // Calling reset first returns the player to its idle state, which lets a new
                    // data source be set even after an earlier file was loaded or played.
                    try {
                        ((MediaPlayer) itemOptionBinding.mediaPlayer).reset();
                        // The player keeps its own reference to the descriptor, so the stream can be closed here
                        try (FileInputStream fileInputStream = new FileInputStream(str3)) {
                            ((MediaPlayer) itemOptionBinding.mediaPlayer).setDataSource(fileInputStream.getFD());
                        }
                        ((MediaPlayer) itemOptionBinding.mediaPlayer).prepareAsync();
                        // Reaching this point means only that preparation has started, since
                        // prepareAsync returns before the file is ready to play.
                        return;
                    } catch (Exception e) {
                        // A missing file or a player in the wrong state ends up here; the message
                        // is logged and the control bar stays visible even though nothing was
                        // loaded.
                        Logger.error("MediaPlayerUtil", "Error setting data source: " + e.getMessage());
                        return;
                    }
                }
                return;
        }
    }
}
