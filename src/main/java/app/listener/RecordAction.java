/*
 * Handles the record screen's two actions. Type 0 is the main record control: it starts, pauses or
 * resumes capture. Any other type ends a take by pausing it and asking for a name. Both use the
 * RtasrSession on the activity's view model, whose recording and paused flags decide the branch,
 * and keep the binding's message, icon and label in step with that state. Naming only proceeds
 * when the view model holds at least one segment. Otherwise a non-cancelable tip reports the
 * recording as too short.
 */
package app.listener;

import android.view.View;

import com.selviro.ai.ui.RecordActivity;
import com.selviro.yinpage.R;

import app.assistant.dialog.ConfirmDialogFragment;
import app.assistant.dialog.RecordNameDialogFragment;
import app.common.ActionTask;
import ab.RecordBinding;
import app.ai.RtasrSession;

public final class RecordAction extends ActionTask {

    public final int type;
    public final RecordActivity activity;

    public RecordAction(RecordActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void perform() {
        switch (type) {
            case 0: {
                // There are three states: not recording starts a new session, recording and paused
                // resumes, and recording and not paused pauses.
                boolean recording = activity.viewModel.recorder.recording;
                if (recording) {
                    boolean paused = activity.viewModel.recorder.paused;
                    if (paused) {
                        // Resume: continue the running capture or start it again with the saved settings
                        RtasrSession recorder = activity.viewModel.recorder;
                        recorder.paused = false;
                        // startTime is reset on resume, so timing for this span starts now.
                        recorder.startTime = System.currentTimeMillis();
                        if (recorder.recording) {
                            recorder.resumeCapture();
                        } else {
                            // A restart reuses the tag, language, translate flag and target
                            // language stored on the session by its last start.
                            String tag = recorder.tag;
                            String language = recorder.language;
                            String targetLanguage = recorder.targetLanguage;
                            recorder.start(tag, language, recorder.translate, targetLanguage);
                        }

                        ((RecordBinding) activity.binding).tvRecordMsg.setText(R.string.recording_recognition);
                        ((RecordBinding) activity.binding).ivControl.setImageResource(R.drawable.ai_ic_record_stop);
                        ((RecordBinding) activity.binding).tvControl.setText(R.string.pause);
                    } else {
                        // Pausing keeps the session and its time, then switches the UI to the
                        // paused state.
                        activity.viewModel.recorder.pause();
                        RecordActivity.showPausedState(activity);
                    }
                } else {
                    // New takes use tag RecordViewModel, the activity's language, translation off
                    // and an empty target language. recordTime is set to the current time.
                    activity.viewModel.recorder.start("RecordViewModel", activity.language, false, "");
                    activity.recordTime = System.currentTimeMillis();

                    ((RecordBinding) activity.binding).llNoRecord.setVisibility(View.INVISIBLE);
                    ((RecordBinding) activity.binding).tvRecordMsg.setText(R.string.recording_recognition);
                    ((RecordBinding) activity.binding).tvRecordTime.setVisibility(View.VISIBLE);
                    ((RecordBinding) activity.binding).llControl.setVisibility(View.VISIBLE);
                    ((RecordBinding) activity.binding).ivControl.setImageResource(R.drawable.ai_ic_record_stop);
                    ((RecordBinding) activity.binding).tvControl.setText(R.string.pause);
                }
                break;
            }

            default: {
                RecordActivity recordActivity = activity;
                // With no segments, the method returns before the recorder is touched. The tip
                // dialog is non-cancelable and has no confirm listener.
                if (recordActivity.viewModel.segments.isEmpty()) {
                    String hint = recordActivity.getString(R.string.record_too_short);
                    ConfirmDialogFragment tipDialog = recordActivity.tipDialog;
                    // isAdded keeps the tip from being shown again while it is already attached.
                    if (!tipDialog.isAdded()) {
                        tipDialog.title = recordActivity.getString(R.string.tip);
                        tipDialog.message = hint;
                        tipDialog.cancelable = false;
                        tipDialog.confirmListener = null;
                        tipDialog.show(recordActivity.getSupportFragmentManager(), recordActivity.tag);
                    }

                    return;
                }

                // Capture is paused (its time kept for the save) and the paused state shown before
                // the name dialog opens. The entered name goes to ActionCallback type 8.
                recordActivity.viewModel.recorder.pause();
                RecordActivity.showPausedState(recordActivity);

                RecordNameDialogFragment helper = recordActivity.helper;
                // A repeat tap while the name dialog is attached skips reconfiguring it, but the
                // pause above has still run.
                if (!helper.isAdded()) {

                    helper.title = recordActivity.getString(R.string.record_name);
                    helper.hint = recordActivity.getString(R.string.please_input_record_name);
                    helper.callback = new ActionCallback(8, recordActivity);
                    helper.show(recordActivity.getSupportFragmentManager(), recordActivity.tag);
                }

                break;
            }
        }
    }
}
