/*
 * Runs one of four actions on the AI chat screen, chosen by the type given at construction. Type 0
 * sends the typed message, 1 toggles voice listening, 2 pauses playback and stops listening, and
 * any other value flips the stored chat play type. Every branch works on state held by the
 * AIChatActivity (its binding, view model, handler and timer task), so those must be set before
 * perform runs. Analytics events go to MobclickAgent only when tracker.b is true.
 */
package app.listener;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.view.View;

import com.bumptech.glide.manager.s_2;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.ui.AIChatActivity;
import com.selviro.yinpage.R;

import app.session.AppSession;
import app.analytics.AnalyticsConfig;
import app.common.ActionTask;
import app.config.AppConstants;
import app.databinding.AIChatBinding;
import app.kit.DeviceUtil;
import app.viewmodel.AiChatViewModel;

import java.util.HashMap;

public final class AIChatAction extends ActionTask {

    /**
     * Picks the branch perform runs. Values other than 0, 1 and 2 all fall to the play-type
     * toggle.
     */
    public final int type;
    public final AIChatActivity activity;

    public AIChatAction(AIChatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void perform() {
        switch (type) {
            case 0: {
                Editable editable = ((AIChatBinding) activity.binding).etInput.getText();
                // Null or blank text shows the please_input_chat toast and sends nothing.
                // Otherwise playback is paused and listening stopped before the message is sent.
                if (editable != null && !AppSession.isBlank(editable.toString())) {
                    AiChatViewModel viewModel = activity.viewModel;
                    viewModel.pausePlayback();
                    activity.stopListening();
                    activity.sendMessage(editable.toString());
                    s_2 tracker = AnalyticsConfig.tracker;
                    // ai_chat_use carries count 1 for each sent message. tracker.d is cast to
                    // Context for the call.
                    if (tracker.b) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("count", 1);
                        MobclickAgent.onEventObject((Context) tracker.d, "ai_chat_use", map);
                    }
                } else {
                    com.bumptech.glide.c_2.showToast(activity, activity.getString(R.string.please_input_chat));
                }
                break;
            }

            case 1: {
                // The ivVoice selected state marks listening as on. When it is selected, a tap
                // stops listening and pauses playback. Otherwise the tap disables text input and
                // shows the listening layout.
                if (((AIChatBinding) activity.binding).ivVoice.isSelected()) {
                    activity.stopListening();
                    AiChatViewModel viewModel = activity.viewModel;
                    viewModel.pausePlayback();
                } else {
                    ((AIChatBinding) activity.binding).etInput.setEnabled(false);
                    ((AIChatBinding) activity.binding).ivVoice.setSelected(true);
                    ((AIChatBinding) activity.binding).layoutListening.setVisibility(View.VISIBLE);

                    // The timer task is removed before it is posted, so repeated taps leave only
                    // one pending copy on the handler, counting from the new startTime.
                    activity.startTime = System.currentTimeMillis();
                    Handler handler = activity.handler;
                    handler.removeCallbacks(activity.timerTask);
                    handler.post(activity.timerTask);

                    AiChatViewModel viewModel = activity.viewModel;
                    // The recognition language follows the session language: zh_cn when DeviceUtil
                    // reports Chinese, en_us for anything else.
                    if (DeviceUtil.isChineseLanguage(AppSession.language)) {
                        viewModel.asr.setLanguage("zh_cn");
                    } else {
                        viewModel.asr.setLanguage("en_us");
                    }

                    AiChatViewModel viewModel2 = activity.viewModel;
                    viewModel2.stopPlay(null);
                }
                break;
            }

            case 2: {
                AiChatViewModel viewModel = activity.viewModel;
                viewModel.pausePlayback();
                activity.stopListening();
                break;
            }

            default: {
                // A missing ai_chat_play_type reads as PLAY_TYPE_DEFAULT, so the first toggle
                // stores PLAY_TYPE_ALT. Any stored value other than DEFAULT becomes DEFAULT.
                if (PrefsHelper.getInstance().getInt("ai_chat_play_type", AppConstants.PLAY_TYPE_DEFAULT) == AppConstants.PLAY_TYPE_DEFAULT) {
                    PrefsHelper.getInstance().putInt("ai_chat_play_type", AppConstants.PLAY_TYPE_ALT);
                } else {
                    PrefsHelper.getInstance().putInt("ai_chat_play_type", AppConstants.PLAY_TYPE_DEFAULT);
                }

                // Runs after the write, so the button is refreshed from the new value.
                activity.refreshPlayButton();
                break;
            }
        }
    }
}
