/*
 * Turns chat-list taps and dialog buttons on a translation screen into actions. A tap builds a
 * ChatTaskRunnable from this callback, its kind and the tapped item, and posts it through the
 * shared Scheduler. Confirm finishes the screen, and the action button calls submitCallback(null)
 * on the shared TTS manager.
 */
package app.listener;

import android.os.Handler;

import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.base.BaseActivity;

import app.assistant.dialog.ActionCallback;
import app.audio.TtsManager;
import app.audio.TtsManagerHolder;
import app.chat.list.ChatActionListener;
import app.common.Scheduler;

/**
 * Chat list and dialog callbacks of the translation chat screens: conversation translation (task
 * kind 0), free talk (1) and voice translation (2); the kind picks how ChatTaskRunnable reads an
 * item aloud on the screen.
 */
public final class ConvTranslationCallback<A extends BaseActivity> implements ChatActionListener, ActionCallback {

    public final A activity;
    public final int kind;

    public ConvTranslationCallback(A activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Shortcut for the conversation-translation screen, kind 0.
     */
    public ConvTranslationCallback(ConvTranslationActivity convTranslationActivity) {
        this((A) convTranslationActivity, 0);
    }

    @Override
    public final void onItemClicked(ChatListItem chatListItem) {
        ChatTaskRunnable chatTaskRunnable = new ChatTaskRunnable(this, kind, chatListItem);
        TtsManager ttsManager = TtsManagerHolder.ttsManager;
        // When audio is already playing, submitCallback(null) is called first and the read-aloud
        // runs 100 ms later. When idle, it is posted to the Scheduler's handler at once.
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
        // Finishing the screen is the only effect of confirming, and onCancel does nothing.
        this.activity.finish();
    }

    @Override
    public final void onActionClicked() {
        TtsManagerHolder.ttsManager.submitCallback(null);
    }
}
