package app.listener;

import android.os.Handler;

import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.ui.ConvTranslationActivity;

import app.assistant.dialog.ActionCallback;
import app.audio.TtsManager;
import app.audio.TtsManagerHolder;
import app.chat.list.ChatActionListener;
import app.common.Scheduler;

/**
 * Chat list and dialog callbacks for the conversation translation screen.
 */
public final class ConvTranslationCallback implements ChatActionListener, ActionCallback {

    public final ConvTranslationActivity activity;

    public ConvTranslationCallback(ConvTranslationActivity convTranslationActivity) {
        this.activity = convTranslationActivity;
    }

    @Override
    public final void onItemClicked(ChatListItem chatListItem) {
        ChatTaskRunnable chatTaskRunnable = new ChatTaskRunnable(this, 0, chatListItem);
        TtsManager ttsManager = TtsManagerHolder.ttsManager;
        // While speech is playing, submitCallback(null) is called and the new item is spoken 100
        // ms later. Otherwise it is posted at once.
        if (ttsManager.playing) {
            ttsManager.submitCallback(null);
            Scheduler.instance.postDelayed(chatTaskRunnable, 100L);
        } else {
            ((Handler) Scheduler.instance.handler).post(chatTaskRunnable);
        }
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        // Confirm closes the activity. Cancel does nothing.
        this.activity.finish();
    }

    @Override
    public final void onActionClicked() {
        TtsManagerHolder.ttsManager.submitCallback(null);
    }
}
