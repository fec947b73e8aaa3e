/*
 * Listens to text-to-speech playback for one chat message and reflects its start and end in a
 * ViewModel, with kind picking the target. Kind 0 holds a weak reference to an AiChatViewModel and
 * a message id, marks that message as playing or not, and posts it to playLive. Kind 1 drives a
 * ConversationViewModel and any other kind a VoiceTranslationViewModel through setItemPlaying.
 * startPlay registers the callback with the shared TtsManager before speaking, and onPlayEnd
 * removes it again for every kind.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.ChatListItem;

import java.lang.ref.WeakReference;

import app.audio.TtsCallback;
import app.audio.TtsManager;
import app.audio.TtsManagerHolder;
import app.ai.AiChatModel;
import app.common.Logger;

public final class ChatPlayCallback implements TtsCallback {
    public final int kind;
    /**
     * Either a WeakReference to an AiChatViewModel (kind 0) or the ViewModel itself (other kinds);
     * the casts below depend on this pairing.
     */
    public final Object target;
    /**
     * A String message id for kind 0, a ChatListItem for other kinds.
     */
    public final Object chatItem;

    /**
     * Meant for kinds other than 0, because kind 0 code casts target to WeakReference and chatItem
     * to String.
     */
    public ChatPlayCallback(ViewModel viewModel, ChatListItem item, int kind) {
        this.kind = kind;
        this.target = viewModel;
        this.chatItem = item;
    }

    public ChatPlayCallback(AiChatViewModel viewModel, String msgId) {
        this.kind = 0;
        // A weak reference lets the ViewModel be cleared while speech is still pending; later
        // calls then publish nothing.
        this.target = new WeakReference<>(viewModel);
        this.chatItem = msgId;
    }

    @Override
    public final void onPlayStart(String tag) {
        int kind = this.kind;
        Object target = this.target;
        Object chatItem = this.chatItem;
        switch (kind) {
            case 0: {
                StringBuilder sb = new StringBuilder();
                sb.append("onPlayStart--->");
                sb.append((String) chatItem);
                Logger.debug("AIChatViewModel", sb.toString());
                this.notifyPlayStateChanged(true);
                return;
            }
            case 1: {
                ((ConversationViewModel) target).setItemPlaying(((ChatListItem) chatItem).getId(), true);
                return;
            }
            // Any kind other than 0 and 1 expects a VoiceTranslationViewModel target.
            default: {
                ((VoiceTranslationViewModel) target).setItemPlaying(((ChatListItem) chatItem).getId(), true);
            }
        }
    }

    @Override
    public final void onPlayEnd(String tag) {
        int kind = this.kind;
        Object target = this.target;
        Object chatItem = this.chatItem;
        switch (kind) {
            case 0: {
                StringBuilder sb = new StringBuilder();
                sb.append("onPlayEnd--->");
                sb.append((String) chatItem);
                Logger.debug("AIChatViewModel", sb.toString());
                // Removes this listener from the shared TtsManager; for kind 0 it was added in
                // startPlay.
                TtsManagerHolder.ttsManager.removeListener(this);
                this.notifyPlayStateChanged(false);
                return;
            }
            case 1: {
                TtsManagerHolder.ttsManager.removeListener(this);
                ((ConversationViewModel) target).setItemPlaying(((ChatListItem) chatItem).getId(), false);
                return;
            }
            default: {
                TtsManagerHolder.ttsManager.removeListener(this);
                ((VoiceTranslationViewModel) target).setItemPlaying(((ChatListItem) chatItem).getId(), false);
            }
        }
    }

    public final void notifyPlayStateChanged(boolean isPlaying) {
        String msgId = (String) chatItem;
        StringBuilder sb = new StringBuilder();
        sb.append("notifyPlayStateChanged isPlaying = ");
        sb.append(isPlaying);
        sb.append(" --->");
        sb.append(msgId);
        Logger.debug("AIChatViewModel", sb.toString());

        // If the owner has been garbage-collected, model and liveData stay null and nothing is
        // published.
        WeakReference ref = (WeakReference) target;
        AiChatViewModel owner = (AiChatViewModel) ref.get();

        AIChatListItem item = null;
        AiChatModel model = null;
        if (owner != null) {
            model = owner.player;
        }

        MutableLiveData liveData = null;
        if (owner != null) {
            liveData = owner.playLive;
        }

        if (model != null) {
            item = model.getMessage(msgId);
        }

        // Only publish when the playing state actually changes
        if (liveData != null && item != null && item.isPlaying() != isPlaying) {
            // Example: an item not playing and isPlaying true becomes playing and is posted; a
            // second start with true finds no change and posts nothing.
            item.setPlaying(isPlaying);
            // postValue hands the update to the main thread, so this may be called from any
            // thread.
            liveData.postValue(item);
        }
    }

    public final void startPlay() {
        String msgId = (String) chatItem;
        StringBuilder sb = new StringBuilder();
        sb.append("startPlay--->");
        sb.append(msgId);
        Logger.debug("AIChatViewModel", sb.toString());

        WeakReference ref = (WeakReference) target;
        AiChatViewModel owner = (AiChatViewModel) ref.get();

        AIChatListItem item = null;
        AiChatModel model = null;
        if (owner != null) {
            model = owner.player;
        }

        if (model != null) {
            item = model.getMessage(msgId);
        }

        // An unknown message id or a collected owner leaves the listener unregistered and nothing
        // spoken.
        if (item == null) {
            return;
        }

        TtsManager manager = TtsManagerHolder.ttsManager;
        // Registered before speaking so this callback is already listening when playback starts.
        manager.addListener(this);
        // Speaks the message text with the language code "cn" under the AIChatViewModel tag.
        manager.speakAsync("AIChatViewModel", item.getMsg(), "cn");
    }
}
