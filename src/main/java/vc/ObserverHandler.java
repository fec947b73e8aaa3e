package vc;

import android.view.View;

import androidx.lifecycle.Observer;

import com.selviro.ai.ui.AIChatCallActivity;
import com.selviro.yinpage.R;

import java.util.ArrayList;
import java.util.List;

import bd.ChatCallRepository;

/** Observers of the AI call screen, by kind: 0 call state, 1 conversation, 2 summary, 3 mind map. */
public final class ObserverHandler implements Observer {
    public final AIChatCallActivity activity;
    public final int kind;

    public ObserverHandler(AIChatCallActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0: {
                int state = value == null ? 0 : (Integer) value;
                int tip;
                switch (state) {
                    case ChatCallRepository.STATE_LISTENING:
                        tip = R.string.ai_call_listening_g7;
                        break;
                    case ChatCallRepository.STATE_THINKING:
                        tip = R.string.ai_call_thinking_g7;
                        break;
                    case ChatCallRepository.STATE_SPEAKING:
                        tip = R.string.ai_call_speaking_g7;
                        break;
                    case ChatCallRepository.STATE_ENDED:
                        tip = R.string.ai_call_ended_g7;
                        break;
                    default:
                        tip = R.string.ai_call_paused_g7;
                }
                activity.binding.tvCallTip.setText(tip);
                if (state == ChatCallRepository.STATE_SPEAKING || state == ChatCallRepository.STATE_LISTENING) {
                    activity.binding.lavCallAnimation.playAnimation();
                } else {
                    activity.binding.lavCallAnimation.pauseAnimation();
                }
                return;
            }
            case 1: {
                List list = value == null ? new ArrayList() : new ArrayList((List) value);
                activity.conversationAdapter.submitList(list, () -> {
                    if (!list.isEmpty()) {
                        activity.binding.rvConv.scrollToPosition(list.size() - 1);
                    }
                });
                return;
            }
            case 2:
                if (value != null) {
                    activity.binding.tvCallTip.setText(String.valueOf(value));
                }
                return;
            default:
                if (value != null && activity.binding.rvConv.getVisibility() != View.VISIBLE) {
                    activity.binding.tvCallTip.setText(String.valueOf(value));
                }
        }
    }
}
