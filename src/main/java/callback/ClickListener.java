/*
 * Card recorder button clicks turn into calls on the activity's CardRecordViewModel and its
 * RecordSession. A save shows the progress dialog, then hands over to the activity's saveRecord. A
 * record press creates the session on first use, pauses or resumes it, and posts the new state.
 * The session's listener feeds the duration LiveData and scrolls the waveform levels.
 */
package callback;

import android.view.View;

import com.selviro.ai.ui.CardRecordActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import record.RecordSession;
import viewmodel.CardRecordViewModel;
import viewmodel.RecordState;

/**
 * Buttons of the card recorder, chosen by kind. Kind 0 starts the take (or pauses / resumes it);
 * the time and the waveform follow the recording. Kind 1 saves the take under a title made from
 * the date and time.
 */
public final class ClickListener implements View.OnClickListener {
    public final CardRecordActivity activity;
    public final int kind;

    public ClickListener(CardRecordActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        CardRecordViewModel viewModel = activity.viewModel;
        if (viewModel == null) {
            return;
        }
        if (kind == 1) {
            String title = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
            // The progress dialog shows before saving; the save-result callback (ActivityCallback
            // kind 3) hides it.
            viewModel.progressVisibleLiveData.setValue(Boolean.TRUE);
            activity.saveRecord(title);
            return;
        }
        RecordSession session = viewModel.recordSession;
        // Created on the first press only and kept in the view model, so later presses pause and
        // resume the same PCM file.
        if (session == null) {
            File dir = new File(activity.getFilesDir(), "record");
            dir.mkdirs();
            session = new RecordSession(new File(dir, "card_" + System.currentTimeMillis() + ".pcm"));
            // The view and the setValue calls must run on the main thread, so the listener's
            // values are posted there.
            session.listener = (durationMs, level) -> activity.runOnUiThread(() -> {
                viewModel.durationLiveData.setValue(durationMs);
                float[] levels = activity.binding.pcmVisualizer.levels;
                // This shifts the levels left by one and puts the newest at the end; [a,b,c,d]
                // becomes [b,c,d,level].
                System.arraycopy(levels, 1, levels, 0, levels.length - 1);
                levels[levels.length - 1] = level;
                activity.binding.pcmVisualizer.startAnimation();
            });
            viewModel.recordSession = session;
        }
        if (session.isRecording()) {
            session.pause();
            viewModel.recordStateLiveData.setValue(RecordState.PAUSED);
        } else {
            session.start();
            // If start did not begin recording, the state falls back to IDLE, not RECORDING.
            viewModel.recordStateLiveData.setValue(session.isRecording() ? RecordState.RECORDING : RecordState.IDLE);
        }
    }
}
