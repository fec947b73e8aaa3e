/*
 * Retrofit callback for one chat completion request. Both paths clear the owner's requesting flag
 * first. On a successful response, the first choice's message content replaces whatever the owner
 * stored under the session ID, and then the cache listener gets that ID. A null body, empty
 * choices, null message or null content ends the call with nothing stored.
 */
package app.ai;

import android.text.TextUtils;

import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.response.ChatGptCompletionsResponse;

import app.common.Logger;
import app.viewmodel.TextCallback;

import java.util.List;

/**
 * Azure Chat Completions API 回调——AI 回复写入消息列表。
 */
public final class ChatCompletionCallback implements retrofit2.Callback {

    public final AiChatModelImpl owner;
    public final String sessionId;

    public ChatCompletionCallback(final AiChatModelImpl owner, String sessionId) {
        this.owner = owner;
        this.sessionId = sessionId;
    }

    @Override
    public final void onResponse(final retrofit2.Call call, final retrofit2.Response response) {
        // Cleared before any early return, so isRequesting turns false even when the body is
        // unusable.
        owner.requesting = false;
        final boolean success = response.isSuccessful();
        if (success) {
            final ChatGptCompletionsResponse completionsResponse = (ChatGptCompletionsResponse) response.body();
            Logger.info("AIChatModelImplGptAzure", "ChatGptCompletionsResponse " + completionsResponse);
            if (completionsResponse == null) {
                return;
            }

            final List<ChatGptCompletionsResponse.Choices> choices = completionsResponse.getChoices();
            if (choices == null || choices.isEmpty()) {
                return;
            }
            final ChatGptCompletionsResponse.Choices choices1 = choices.get(0);
            final ChatGptMessages chatGptMessages = choices1.getMessage();
            if (chatGptMessages == null) {
                return;
            }
            final String content = chatGptMessages.getContent();
            Logger.info("AIChatModelImplGptAzure", "content " + content);
            if (content == null) {
                return;
            }

            // Removing first makes appendMessage store the reply alone instead of adding it to
            // existing text under that ID. The entry also moves to the end of the map.
            owner.messages.remove(sessionId);
            owner.appendMessage(1, sessionId, content);
            if (!TextUtils.isEmpty(sessionId)) {
                if (owner.cacheListener != null) {
                    ((TextCallback) owner.cacheListener).onResult(sessionId);
                }
            }
        } else {
            // A non-2xx response is only logged, and no listener hears of it.
            Logger.error("AIChatModelImplGptAzure", "response failed");
        }
    }

    @Override
    public final void onFailure(final retrofit2.Call call, final Throwable t) {
        Logger.error("AIChatModelImplGptAzure", "chatCompletions onFailure " + t.getMessage());
        owner.requesting = false;
    }
}
