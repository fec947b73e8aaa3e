package bd;

import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMCallbacks;
import com.iflytek.sparkchain.core.LLMConfig;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMFactory;
import com.iflytek.sparkchain.core.LLMResult;
import com.iflytek.sparkchain.core.Memory;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.RTASRData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.ai.RtasrResult;
import app.ai.RtasrSession;
import app.audio.SettingsProvider;
import app.audio.TtsCallback;
import app.audio.TtsManagerHolder;
import app.common.Logger;

/**
 * A hands-free voice call with the AI: the microphone is recognised (real-time ASR); each finished
 * sentence goes to the LLM, whose answer is read aloud, then listening goes on. The conversation
 * goes to the transcript callback; hanging up asks the LLM for a summary of the call and a mind map
 * of it (markdown).
 */
public final class ChatCallRepository implements RtasrResult, LLMCallbacks, TtsCallback {
    private static final String TAG = "ChatCallRepository";
    private static final String SUMMARY_TAG = "summary";

    /** Call states told to the status callback. */
    public static final int STATE_IDLE = 0;
    public static final int STATE_LISTENING = 1;
    public static final int STATE_THINKING = 2;
    public static final int STATE_SPEAKING = 3;
    public static final int STATE_ENDED = 4;

    public final RtasrSession session = new RtasrSession(SettingsProvider.settings.useTraditional ? 1 : 0);
    private final LLM llm = LLMFactory.textGeneration(LLMConfig.builder().domain("generalv3.5")
            .url("ws(s)://spark-api.xf-yun.com/v3.5/chat"), Memory.windowMemory(10));
    public final List<ChatListItem> conversation = new ArrayList<>();
    private ChatCallTask transcriptCallback;
    private ChatCallTask summaryCallback;
    private LiveDataTask mindMapCallback;
    public ChatCallTask statusCallback;
    public volatile boolean muted;
    public volatile boolean active;
    private String language = "cn";
    private final StringBuilder answer = new StringBuilder();
    private final StringBuilder summary = new StringBuilder();
    private ChatListItem answerItem;

    public ChatCallRepository() {
        session.setTextListener(this);
        llm.registerLLMCallbacks(this);
        TtsManagerHolder.ttsManager.addListener(this);
    }

    public void setTranscriptCallback(ChatCallTask callback) {
        this.transcriptCallback = callback;
    }

    public void setSummaryCallback(ChatCallTask callback) {
        this.summaryCallback = callback;
    }

    public void setMindMapCallback(LiveDataTask callback) {
        this.mindMapCallback = callback;
    }

    /** Starts (or goes on with) the call: listening. */
    public void start() {
        active = true;
        language = app.session.AppSession.language != null && app.session.AppSession.language.startsWith("zh") ? "cn" : "en";
        listen();
    }

    private void listen() {
        if (!active || muted || session.running) {
            return;
        }
        session.start(TAG, language, false, language);
        status(STATE_LISTENING);
    }

    /** The screen left the front: listening and speaking stop until start(). */
    public void stop() {
        active = false;
        if (session.running || session.recording) {
            session.stop();
        }
        TtsManagerHolder.ttsManager.submitCallback(null);
        status(STATE_IDLE);
    }

    /** Microphone off/on while the call goes on. */
    public void setMuted(boolean mute) {
        muted = mute;
        if (mute) {
            if (session.running || session.recording) {
                session.stop();
            }
        } else {
            listen();
        }
    }

    /** Hangs up: the call is summarised (summary, then the mind map). */
    public void hangUp() {
        stop();
        status(STATE_ENDED);
        StringBuilder text = new StringBuilder();
        synchronized (conversation) {
            for (ChatListItem item : conversation) {
                text.append(item.getRole() == Role.A ? "User: " : "AI: ").append(item.getSrc()).append('\n');
            }
        }
        if (text.length() == 0) {
            return;
        }
        summary.setLength(0);
        llm.arun("Summarize the following conversation as a markdown outline:\n" + text, SUMMARY_TAG);
    }

    public void release() {
        stop();
        llm.stop();
        session.release();
    }

    @Override
    public void onResult(Object obj) {
        RTASRData data = (RTASRData) obj;
        // A sentence that ends after the call stopped (hung up, or the screen left) is not answered:
        // its request would replace the summary's and be read aloud after the screen closed.
        if (!active || data.getDataState() != 2 || data.getData() == null || data.getData().trim().isEmpty()) {
            return;
        }
        // One sentence heard: the AI answers it before listening goes on.
        session.stop();
        synchronized (conversation) {
            conversation.add(new ChatListItem(UUID.randomUUID().toString(), data.getData(), language, "", language, Role.A, System.currentTimeMillis()));
        }
        publish();
        status(STATE_THINKING);
        answer.setLength(0);
        answerItem = null;
        String sid = UUID.randomUUID().toString();
        int code = llm.arun(data.getData(), sid);
        if (code != 0) {
            Logger.error(TAG, "chat failed: " + code);
            listen();
        }
    }

    @Override
    public void onLLMResult(LLMResult result, Object usrContext) {
        String content = result.getContent() == null ? "" : result.getContent();
        if (SUMMARY_TAG.equals(usrContext)) {
            summary.append(content);
            if (result.getStatus() == 2) {
                if (summaryCallback != null) {
                    summaryCallback.onResult(summary.toString());
                }
                if (mindMapCallback != null) {
                    mindMapCallback.onResult(summary.toString());
                }
            }
            return;
        }
        answer.append(content);
        synchronized (conversation) {
            if (answerItem == null) {
                answerItem = new ChatListItem(String.valueOf(usrContext), answer.toString(), language, "", language, Role.B, System.currentTimeMillis());
                conversation.add(answerItem);
            } else {
                answerItem.setSrc(answer.toString());
            }
        }
        publish();
        if (result.getStatus() == 2 && active) {
            status(STATE_SPEAKING);
            TtsManagerHolder.ttsManager.speakAsync(String.valueOf(usrContext), answer.toString(), language);
        }
    }

    @Override
    public void onLLMEvent(LLMEvent event, Object usrContext) {
    }

    @Override
    public void onLLMError(LLMError error, Object usrContext) {
        Logger.error(TAG, "llm error " + error.getErrCode() + " " + error.getErrMsg());
        if (!SUMMARY_TAG.equals(usrContext)) {
            listen();
        }
    }

    @Override
    public void onPlayStart(String utteranceId) {
    }

    @Override
    public void onPlayEnd(String utteranceId) {
        // The answer was spoken: the user may talk again.
        if (answerItem != null && answerItem.getId().equals(utteranceId)) {
            listen();
        }
    }

    private void publish() {
        if (transcriptCallback != null) {
            List<ChatListItem> copy;
            synchronized (conversation) {
                copy = new ArrayList<>(conversation);
            }
            transcriptCallback.onResult(copy);
        }
    }

    private void status(int state) {
        if (statusCallback != null) {
            statusCallback.onResult(state);
        }
    }
}
