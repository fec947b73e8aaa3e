/*
 * Handles the reply to a chat request that RtAsrListener enqueues. It clears the dialog's
 * isChatPending flag on every outcome and follows the response down to the first choice's message.
 * Non-blank content is then spoken through the shared TTS manager, and the dialog's idle timeout
 * is restarted.
 */
package app.assistant.dialog;

import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.response.ChatGptCompletionsResponse;

import app.audio.TtsManagerHolder;

import app.common.Logger;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import app.session.AppSession;

public final class ChatRequestCallback implements Callback {
    private static final String TAG = "VoiceAssistantDialogFragment";

    public final VoiceAssistantDialog fragment;

    public ChatRequestCallback(VoiceAssistantDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Cleared before any check, so a rejected or empty reply still lets the next final
        // recognition result start a new chat.
        fragment.isChatPending = false;
        if (!response.isSuccessful()) {
            Logger.warning(TAG, "startChat response failed");
            return;
        }
        ChatGptCompletionsResponse body = (ChatGptCompletionsResponse) response.body();
        Logger.info(TAG, "startChat " + body);
        if (body == null) {
            Logger.warning(TAG, "startChat response error");
            return;
        }
        List<ChatGptCompletionsResponse.Choices> choices = body.getChoices();
        if (choices == null || choices.isEmpty()) {
            Logger.warning(TAG, "startChat choices error");
            return;
        }
        // Only the first choice is read; if the reply has two choices, the second is ignored.
        ChatGptMessages messages = choices.get(0).getMessage();
        if (messages == null) {
            Logger.warning(TAG, "startChat messages error");
            return;
        }
        String value = messages.getContent();
        Logger.info(TAG, "startChat content " + value);
        // Blank content is dropped silently, so the idle timeout restarts only when something is
        // actually spoken.
        if (!AppSession.isBlank(value)) {
            TtsManagerHolder.ttsManager.speakAsync(TAG, value, "cn");
            fragment.scheduleIdleTimeout();
        }
    }

    @Override
    public void onFailure(Call call, Throwable error) {
        Logger.warning(TAG, "startChat onFailure " + error.getMessage());
        fragment.isChatPending = false;
    }
}
