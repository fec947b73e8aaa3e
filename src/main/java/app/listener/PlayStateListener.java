/*
 * Reacts to text-to-speech playback by marking the spoken item as playing on start and as not
 * playing on end. Kinds 0, 1 and 3 reach a conversation screen's adapter through a
 * ChatTaskRunnable, using the message id from its payload. Kind 2 swaps a speaker icon on the UI
 * thread, and every other kind updates a FreeTalkViewModel by utterance tag. On end, kinds 0–3
 * unregister themselves from the shared TtsManager so each listener serves one playback, while the
 * default kind instead drops the tag's entry from the manager's tagListeners.
 */
package app.listener;

import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;

import app.common.Logger;
import listener.SpeakerHolder;
import app.audio.TtsCallback;
import app.audio.TtsManager;
import app.audio.TtsManagerHolder;
import app.viewmodel.FreeTalkViewModel;

public final class PlayStateListener implements TtsCallback {
    /**
     * 0 is the conversation translation screen, 1 is free talk, 2 is a speaker holder, 3 is voice
     * translation, and any other value is the FreeTalkViewModel.
     */
    public final int kind;
    public final Object target;

    public PlayStateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPlayStart(String str) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 0: {
                ChatTaskRunnable chatTaskRunnable = (ChatTaskRunnable) target;
                ((ConvTranslationCallback<ConvTranslationActivity>) chatTaskRunnable.target).activity.adapter.setPlaying(((ChatListItem) chatTaskRunnable.payload).getId(), true);
                return;
            }
            case 1: {
                ChatTaskRunnable chatTaskRunnable2 = (ChatTaskRunnable) target;
                ((ConvTranslationCallback<FreeTalkActivity>) chatTaskRunnable2.target).activity.adapter.markPlaying(((ChatListItem) chatTaskRunnable2.payload).getId(), true);
                return;
            }
            case 2: {
                SpeakerHolder speakerHolder = (SpeakerHolder) target;
                // A destroyed activity is skipped. Otherwise runOnUiThread runs the icon change at
                // once when already on the UI thread, or posts it there; 1 is passed on start and
                // 0 on end.
                if (speakerHolder.activity.isDestroyed()) {
                    return;
                }
                speakerHolder.activity.runOnUiThread(new SpeakerIconRunnable(this, 1));
                return;
            }
            case 3: {
                ChatTaskRunnable chatTaskRunnable3 = (ChatTaskRunnable) target;
                ((ConvTranslationCallback<VoiceTranslationActivity>) chatTaskRunnable3.target).activity.messageAdapter.setPlaying(((ChatListItem) chatTaskRunnable3.payload).getId(), true);
                return;
            }
            default: {
                Logger.log("FreeTalkViewModel", "onPlayStart tag = " + str);
                ((FreeTalkViewModel) target).setItemPlaying(str, true);
                return;
            }
        }
    }

    @Override
    public final void onPlayEnd(String str) {
        switch (this.kind) {
            case 0: {
                // The listener is removed before the UI update. In kind 2 this also happens when
                // the activity is already destroyed, so a dead screen never keeps the listener
                // registered.
                TtsManagerHolder.ttsManager.removeListener(this);
                ChatTaskRunnable chatTaskRunnable = (ChatTaskRunnable) this.target;
                ((ConvTranslationCallback<ConvTranslationActivity>) chatTaskRunnable.target).activity.adapter.setPlaying(((ChatListItem) chatTaskRunnable.payload).getId(), false);
                return;
            }
            case 1: {
                TtsManagerHolder.ttsManager.removeListener(this);
                ChatTaskRunnable chatTaskRunnable2 = (ChatTaskRunnable) this.target;
                ((ConvTranslationCallback<FreeTalkActivity>) chatTaskRunnable2.target).activity.adapter.markPlaying(((ChatListItem) chatTaskRunnable2.payload).getId(), false);
                return;
            }
            case 2: {
                TtsManagerHolder.ttsManager.removeListener(this);
                SpeakerHolder speakerHolder = (SpeakerHolder) this.target;
                if (speakerHolder.activity.isDestroyed()) {
                    return;
                }
                speakerHolder.activity.runOnUiThread(new SpeakerIconRunnable(this, 0));
                return;
            }
            case 3: {
                TtsManagerHolder.ttsManager.removeListener(this);
                ChatTaskRunnable chatTaskRunnable3 = (ChatTaskRunnable) this.target;
                ((ConvTranslationCallback<VoiceTranslationActivity>) chatTaskRunnable3.target).activity.messageAdapter.setPlaying(((ChatListItem) chatTaskRunnable3.payload).getId(), false);
                return;
            }
            default: {
                Logger.log("FreeTalkViewModel", "onPlayEnd tag = " + str);
                ((FreeTalkViewModel) this.target).setItemPlaying(str, false);
                TtsManager ttsManager = TtsManagerHolder.ttsManager;
                // The tag's entry is removed while holding the manager's monitor. A null tag
                // leaves the map untouched, and this kind never calls removeListener.
                synchronized (ttsManager) {
                    if (str != null) {
                        ttsManager.tagListeners.remove(str);
                    }
                }
                return;
            }
        }
    }
}
