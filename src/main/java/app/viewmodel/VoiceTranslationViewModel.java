package app.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selviro.ai.data.ChatListItem;

import app.ai.RtasrSession;
import app.audio.SettingsProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The voice translation screen: one real-time transcription session (recorder; the screen's
 * repository is the same session) whose results become the conversation kept in itemsById, in the
 * order the sentences first arrived, and published to listLive.
 */
public final class VoiceTranslationViewModel extends ViewModel {
    public final LinkedHashMap itemsById = new LinkedHashMap();
    public final RtasrSession recorder;
    public final RtasrSession repository;
    /** The sid of the last finished sentence; its translation is read out when it arrives. */
    public String lastSid;
    public MutableLiveData listLive = new MutableLiveData();
    /** The conversation and its list under the names the clear-history confirmation uses (ActionCallback kind 15). */
    public final LinkedHashMap history = itemsById;
    public final MutableLiveData historyLive = listLive;
    public MutableLiveData volumeLive = new MutableLiveData();
    /**
     * The screen watches the conversation as sourceText and the input level as targetText: the
     * same LiveData the session's listeners (VoiceTransConsumer 0 and 1) fill as listLive and
     * volumeLive. They are set here, so the screen finds them and does not make unfilled ones.
     */
    public MutableLiveData sourceText = listLive;
    public MutableLiveData targetText = volumeLive;
    public MutableLiveData errorMsg;

    public VoiceTranslationViewModel() {
        if (SettingsProvider.settings.useTraditional) {
            this.recorder = new RtasrSession(1);
        } else {
            this.recorder = new RtasrSession(0);
        }
        this.repository = this.recorder;
        this.repository.setSourceTextListener(new VoiceTransConsumer(this, 0));
        this.repository.setTargetTextListener(new VoiceTransConsumer(this, 1));
    }

    /** Ready to listen: the talk button starts a session for its role while it is held. */
    public final void start() {
        this.recorder.stopped = false;
    }

    public final void stop() {
        this.recorder.stopped = true;
        this.recorder.stop();
    }

    /** Marks the sentence id as playing or not and publishes the conversation again. */
    public final void setItemPlaying(String id, boolean isPlaying) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        ChatListItem item = (ChatListItem) this.itemsById.get(id);
        if (item == null) {
            return;
        }
        item.setPlaying(isPlaying);
        this.listLive.postValue(new ArrayList<>(this.itemsById.values()));
    }

    @Override
    public final void onCleared() {
        this.recorder.release();
    }
}
