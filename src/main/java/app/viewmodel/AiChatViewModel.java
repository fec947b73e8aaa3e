/*
 * Holds the AI chat screen's state: a chat model and a speech model picked by the useTraditional
 * setting, LiveData that TextCallback and ChatPlayCallback post into, and the ChatPlayCallback
 * currently speaking. stopPlay ends that playback under lock before the caller's follow-up
 * runnable is passed on or run, so the end notification always comes first.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.audio.SettingsProvider;
import app.audio.TtsManagerHolder;
import app.ai.AiChatModel;
import app.ai.AiChatModelImpl;
import app.ai.AiChatModelImpl2;
import app.ai.AsrModel;
import app.ai.DispatchRunnable;
import app.common.Logger;

public final class AiChatViewModel extends ViewModel {
    public MutableLiveData chatListLive;
    public MutableLiveData textLive;
    public MutableLiveData playLive;
    public MutableLiveData stateLive;

    /**
     * Within this class it is cleared only inside synchronized(lock); volatile lets other threads
     * see the cleared value.
     */
    public volatile ChatPlayCallback currentCallback = null;
    public final Object lock = new Object();

    public final AiChatModel player;
    public final AsrModel playQueue;
    /** The chat's speech recognizer (the same model as playQueue). */
    public final AsrModel asr;

    public AiChatViewModel() {
        boolean useNewVersion = SettingsProvider.settings.useTraditional;
        // true pairs AiChatModelImpl with AsrModel mode 1; false pairs AiChatModelImpl2 with mode
        // 0.
        if (useNewVersion) {
            this.player = new AiChatModelImpl();
            this.playQueue = new AsrModel(1);
        } else {
            this.player = new AiChatModelImpl2();
            this.playQueue = new AsrModel(0);
        }
        this.asr = playQueue;
    }

    @Override
    public final void onCleared() {
        player.release();
        // Ends any active speech so its callback reports play end before the ViewModel goes away.
        stopPlay(null);
    }

    public final void pausePlayback() {
        AsrModel queue = playQueue;
        queue.stop();
    }

    public final void stopPlay(DispatchRunnable dispatchRunnable) {
        synchronized (lock) {
            if (currentCallback != null) {
                ChatPlayCallback cb = currentCallback;
                String text = (String) cb.chatItem;
                StringBuilder sb = new StringBuilder();
                sb.append("stopPlay--->");
                sb.append(text);
                Logger.debug("AIChatViewModel", sb.toString());
                cb.onPlayEnd("AIChatViewModel");
                TtsManagerHolder.ttsManager.submitCallback(dispatchRunnable);
                currentCallback = null;
            } else if (dispatchRunnable != null) {
                dispatchRunnable.run();
            }
        }
    }
}
