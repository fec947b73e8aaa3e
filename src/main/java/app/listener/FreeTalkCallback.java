package app.listener;

import android.os.Handler;

import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.ui.FreeTalkActivity;

import app.assistant.dialog.ActionCallback;
import app.audio.TtsManager;
import app.audio.TtsManagerHolder;
import app.chat.list.ChatActionListener;
import app.common.Scheduler;

/**
 * Chat list and dialog callbacks for the free talk screen.
 */
public final class FreeTalkCallback implements ChatActionListener, ActionCallback {

    public final FreeTalkActivity activity;

    public FreeTalkCallback(FreeTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClicked(ChatListItem chatListItem) {
        ChatTaskRunnable chatTaskRunnable = new ChatTaskRunnable(this, 1, chatListItem);
        TtsManager ttsManager = TtsManagerHolder.ttsManager;
        // While speech is playing, submitCallback(null) stops it and the item is spoken 100 ms
        // later. Otherwise it is posted at once.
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
        // Confirm closes the screen. Cancel leaves it open.
        this.activity.finish();
    }

    @Override
    public final void onActionClicked() {
        TtsManagerHolder.ttsManager.submitCallback(null);
    }
}
