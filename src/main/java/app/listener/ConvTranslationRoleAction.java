/*
 * Runs the talk buttons for the two speakers on the conversation translation screen and toggles
 * its play type. Type 0 drives speaker A and type 1 speaker B. With no current role, a tap hands
 * the TTS manager a null callback, dims the other side through ConvTranslationUiTask, claims the
 * role, sets source and target languages and resets recording. A second tap by the same speaker
 * stops ASR and the recorder and logs the duration. A tap while the other speaker holds the role
 * does nothing, and any other type flips the ct_play_type preference.
 */
package app.listener;

import android.content.Context;

import com.bumptech.glide.manager.s_2;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.constant.Role;
import com.selviro.ai.ui.ConvTranslationActivity;

import java.util.HashMap;

import app.analytics.AnalyticsConfig;
import app.audio.AsrEngine;
import app.audio.TtsManagerHolder;
import app.common.ActionTask;
import app.common.Logger;
import app.config.AppConstants;

public final class ConvTranslationRoleAction extends ActionTask {

    public final int type;
    public final ConvTranslationActivity activity;

    public ConvTranslationRoleAction(ConvTranslationActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void perform() {
        s_2 tracker = AnalyticsConfig.tracker;
        switch (type) {
            case 0: {
                Role role = activity.currentRole;
                // currentRole works as the lock between the two speakers: null means idle and
                // either button may start.
                if (role == null) {
                    TtsManagerHolder.ttsManager.submitCallback(null);
                    // UI task 4 dims B's side and is queued on the UI thread. The fields below are
                    // set on the calling thread.
                    activity.runOnUiThread(new ConvTranslationUiTask(activity, 4));

                    activity.currentRole = Role.A;
                    String leftLang = activity.leftLang;
                    String rightLang = activity.rightLang;

                    // For A, the left language is the source and the right the target. If leftLang
                    // is L1 and rightLang is L2, A's speech goes from L1 to L2, and B's goes from
                    // L2 to L1.
                    activity.sourceLang = leftLang;
                    activity.targetLang = rightLang;
                    activity.resetRecording();
                    tracker.B();
                    // Set after the recording reset, so the duration logged on stop is measured
                    // from here.
                    activity.startTime = System.currentTimeMillis();
                } else if (role != Role.B && role == Role.A) {
                    activity.runOnUiThread(new ConvTranslationUiTask(activity, 5));

                    // Clearing the role first lets the next tap on either button take the start
                    // path.
                    activity.currentRole = null;
                    Logger.log(activity.tag, "stopASR");

                    AsrEngine.instance.stopAsr();
                    activity.viewModel.recorder.stop();

                    // Whole seconds, truncated: 12,900 ms logs 12.
                    long time = (System.currentTimeMillis() - activity.startTime) / 1000;
                    if (tracker.b) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("duration", time);
                        MobclickAgent.onEventObject((Context) tracker.d, "chat_translation_duration", map);
                    }
                }
                break;
            }

            case 1: {
                Role role = activity.currentRole;
                if (role == null) {
                    TtsManagerHolder.ttsManager.submitCallback(null);
                    activity.runOnUiThread(new ConvTranslationUiTask(activity, 3));

                    // B uses the swapped pair: rightLang is the source and leftLang the target.
                    activity.currentRole = Role.B;
                    String leftLang = activity.rightLang;
                    String rightLang = activity.leftLang;

                    activity.sourceLang = leftLang;
                    activity.targetLang = rightLang;
                    activity.resetRecording();
                    tracker.B();
                    activity.startTime = System.currentTimeMillis();
                } else if (role != Role.A && role == Role.B) {
                    // UI task 2 undoes the dimming applied by task 3.
                    activity.runOnUiThread(new ConvTranslationUiTask(activity, 2));

                    activity.currentRole = null;
                    Logger.log(activity.tag, "stopASR");

                    AsrEngine.instance.stopAsr();
                    activity.viewModel.recorder.stop();

                    long time = (System.currentTimeMillis() - activity.startTime) / 1000;
                    if (tracker.b) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("duration", time);
                        MobclickAgent.onEventObject((Context) tracker.d, "chat_translation_duration", map);
                    }
                }
                break;
            }

            default: {
                // A missing ct_play_type or PLAY_TYPE_DEFAULT becomes PLAY_TYPE_ALT. Any other
                // stored value becomes PLAY_TYPE_DEFAULT, and refreshPlayButton then reads the
                // result.
                if (PrefsHelper.getInstance().getInt("ct_play_type", AppConstants.PLAY_TYPE_DEFAULT) == AppConstants.PLAY_TYPE_DEFAULT) {
                    PrefsHelper.getInstance().putInt("ct_play_type", AppConstants.PLAY_TYPE_ALT);
                } else {
                    PrefsHelper.getInstance().putInt("ct_play_type", AppConstants.PLAY_TYPE_DEFAULT);
                }

                activity.refreshPlayButton();
                break;
            }
        }
    }
}
