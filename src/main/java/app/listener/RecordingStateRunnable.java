package app.listener;

import android.view.View;

import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.yinpage.R;

/**
 * Mode 0 switches the screen to recording state, and any other mode restores the idle state. Both
 * branches touch the same views with opposite values, so a view added to one needs the matching
 * line in the other.
 */
public final class RecordingStateRunnable implements Runnable {
    public final int mode;
    public final SimulInterpActivity activity;

    public RecordingStateRunnable(SimulInterpActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // The language bar and clear button are dimmed to 0.35 and disabled, so languages
                // cannot be changed or results cleared mid-recording.
                activity.binding.languageBar.setAlpha(0.35f);
                activity.binding.sourceLanguageButton.setEnabled(false);
                activity.binding.targetLanguageButton.setEnabled(false);
                activity.binding.switchButton.setEnabled(false);
                activity.binding.clearButton.setAlpha(0.35f);
                activity.binding.clearButton.setEnabled(false);
                activity.binding.recordingAnimation.setVisibility(View.VISIBLE);
                activity.binding.recordButtonText.setText(R.string.click_end_record);
                activity.binding.statusText.setText(R.string.recording_recognition);
                break;
            }
            default: {
                activity.binding.languageBar.setAlpha(1f);
                activity.binding.sourceLanguageButton.setEnabled(true);
                activity.binding.targetLanguageButton.setEnabled(true);
                activity.binding.switchButton.setEnabled(true);
                activity.binding.clearButton.setAlpha(1f);
                activity.binding.clearButton.setEnabled(true);
                activity.binding.recordingAnimation.setVisibility(View.GONE);
                activity.binding.recordButtonText.setText(R.string.click_start_record);
                activity.binding.statusText.setText(R.string.please_start_recording);
                break;
            }
        }
    }
}
