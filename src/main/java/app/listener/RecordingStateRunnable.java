/*
 * Switches the simultaneous interpretation screen between its recording and idle layouts. Mode 0
 * applies the recording state and any other mode restores the idle state. Because it is a
 * Runnable, the update can be posted to run later on the UI thread.
 */
package app.listener;

import android.view.View;

import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.yinpage.R;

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
                // While recording, the language controls and save button are dimmed to 35% alpha
                // and disabled so the languages cannot change mid-recording, and the end-record
                // view is shown.
                activity.binding.llLanguageSelect.setAlpha(0.35f);
                activity.binding.llLanguageIn.setEnabled(false);
                activity.binding.llLanguageOut.setEnabled(false);
                activity.binding.ivChange.setEnabled(false);
                activity.binding.ivSave.setAlpha(0.35f);
                activity.binding.ivSave.setEnabled(false);
                activity.binding.lavRecordEnd.setVisibility(View.VISIBLE);
                activity.binding.tvRecordMsg.setText(R.string.click_end_record);
                activity.binding.tvTip.setText(R.string.recording_recognition);
                break;
            }
            default: {
                // The idle state restores full opacity and enables the same views. GONE removes
                // the end-record view from the layout instead of only hiding it.
                activity.binding.llLanguageSelect.setAlpha(1f);
                activity.binding.llLanguageIn.setEnabled(true);
                activity.binding.llLanguageOut.setEnabled(true);
                activity.binding.ivChange.setEnabled(true);
                activity.binding.ivSave.setAlpha(1f);
                activity.binding.ivSave.setEnabled(true);
                activity.binding.lavRecordEnd.setVisibility(View.GONE);
                activity.binding.tvRecordMsg.setText(R.string.click_start_record);
                activity.binding.tvTip.setText(R.string.please_start_recording);
                break;
            }
        }
    }
}
