/*
 * Drives the simultaneous interpretation screen. Action 0 starts or stops interpretation, action 1
 * stops it if it is running and saves the session, and any other value toggles automatic speech
 * output. Start and stop share the activity's lastTime, which stays set across stop and restart
 * until a save resets it to 0. UI changes go through RecordingStateRunnable on the UI thread, and
 * stopping is done by SimulInterpActivity.stopRecording.
 */
package app.listener;

import android.content.Context;

import com.bumptech.glide.manager.s_2;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.yinpage.R;

import app.analytics.AnalyticsConfig;
import app.audio.AsrEngine;
import app.audio.TtsManagerHolder;
import app.common.ActionTask;
import app.common.Logger;
import binding.SimulInterpBinding;
import app.viewmodel.SimulInterpViewModel2;

import java.util.HashMap;

public final class SimulInterpAction extends ActionTask {

    public final int action;
    public final SimulInterpActivity activity;

    public SimulInterpAction(SimulInterpActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void perform() {
        s_2 tracker = AnalyticsConfig.tracker;
        switch (action) {
            case 0: {
                if (activity.viewModel.recorder.recording) {
                    // Durations are measured from the first start since the last save, not from
                    // this start. Starting at 0 s and stopping at 30 s logs 30. Restarting and
                    // stopping at 90 s logs 90.
                    if (activity.lastTime != 0) {
                        long time = (System.currentTimeMillis() - activity.lastTime) / 1000;
                        if (tracker.b) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("duration", time);
                            MobclickAgent.onEventObject((Context) tracker.d, "simultaneous_translation_duration", map);
                        }
                    }

                    // RecordingStateRunnable 1 switches the UI to stopped before recording stops.
                    // State 0 is used for the started UI below.
                    activity.runOnUiThread(new RecordingStateRunnable(activity, 1));

                    SimulInterpActivity.stopRecording(activity);
                } else {
                    TtsManagerHolder.ttsManager.submitCallback(null);
                    activity.runOnUiThread(new RecordingStateRunnable(activity, 0));

                    // Set only when it is 0, so a restart keeps the earlier start time.
                    if (activity.lastTime == 0) {
                        activity.lastTime = System.currentTimeMillis();
                    }

                    Logger.log(activity.tag, "startASR");

                    // ASR starts before the recorder. loading is set true first, then the recorder
                    // starts with source srcLang, translation on and target outLang.
                    AsrEngine.instance.startAsr();
                    SimulInterpViewModel2 viewModel = activity.viewModel;
                    String srcLang = activity.srcLang;
                    String outLang = activity.outLang;
                    viewModel.loading = true;
                    viewModel.recorder.start("SimulInterpViewModel", srcLang, true, outLang);
                    if (tracker.b) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("count", 1);
                        MobclickAgent.onEventObject((Context) tracker.d, "simultaneous_translation_use", map);
                    }
                }
                break;
            }

            case 1: {
                if (activity.lastTime != 0) {
                    long time = (System.currentTimeMillis() - activity.lastTime) / 1000;
                    if (tracker.b) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("duration", time);
                        MobclickAgent.onEventObject((Context) tracker.d, "simultaneous_translation_duration", map);
                    }
                }

                TtsManagerHolder.ttsManager.submitCallback(null);
                SimulInterpViewModel2 viewModel = activity.viewModel;
                // A save works whether or not recording is active. Recording is stopped first only
                // when it is running.
                if (viewModel.recorder.recording) {
                    activity.runOnUiThread(new RecordingStateRunnable(activity, 1));
                    SimulInterpActivity.stopRecording(activity);
                }

                viewModel.saveToDatabase();
                com.bumptech.glide.c_2.showToast(activity, activity.getString(R.string.saved));

                // A reset to 0 makes the next start begin a new duration, and it skips the
                // duration event until then.
                activity.lastTime = 0;
                break;
            }

            default: {
                // The new speakerOn value is copied into viewModel.saved. Turning it off also
                // hands the TTS manager a null callback, as start and save do.
                activity.speakerOn = !activity.speakerOn;
                ((SimulInterpBinding) activity.binding).ivAutoPlay.setImageResource(activity.speakerOn ? R.drawable.ai_ic_speaker_selected : R.drawable.ai_ic_speaker_mute);

                SimulInterpViewModel2 viewModel = activity.viewModel;
                viewModel.saved = activity.speakerOn;
                if (activity.speakerOn) {
                    com.bumptech.glide.c_2.showToast(activity, activity.getString(R.string.automatic_broadcast_on));
                } else {
                    TtsManagerHolder.ttsManager.submitCallback(null);
                    com.bumptech.glide.c_2.showToast(activity, activity.getString(R.string.automatic_broadcast_off));
                }
                break;
            }
        }
    }
}
