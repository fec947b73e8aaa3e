/*
 * Keeps the chat as an insertion-ordered map from session ID to message, saves it as JSON through
 * DeviceModel under one key, and sends Azure chat completion requests. requestReply builds the
 * context from the map and enqueues a call; its ChatCompletionCallback later writes the reply back
 * through appendMessage and clears requesting. appendMessage, loadHistory and clearHistory each
 * push a fresh full list to the chat listener, and the reply callback also hands the session ID to
 * the cache listener.
 */
package app.ai;

import engine.TextResultCallback;
import android.text.TextUtils;

import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;

import app.listener.DeviceModel;
import ai.client.AzureApiProvider;
import com.selviro.lib.util.GsonUtil;
import app.viewmodel.TextCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * {@link AiChatModel} 的 GPT/Azure 实现。
 * <p>支持多轮上下文和本地持久化。</p>
 */
public final class AiChatModelImpl implements AiChatModel {

    /** 存储所有对话气泡消息的有序 Map（key=会话ID, value=消息对象）。用于页面显示和持久化。 */
    public final LinkedHashMap<String, AIChatListItem> messages = new LinkedHashMap<>();

    /** GPT 请求是否正在进行中。 */
    public boolean requesting = false;

    public AiChatModelImpl() {}

    @Override
    public final void appendMessage(final int role, final String sid, final String msg) {
        // Messages with the same session ID merge: the new text is added after the stored text, so
        // stored "Hel" plus msg "lo" gives "Hello".
        final AIChatListItem lastMsg = messages.get(sid);
        String content = msg;
        if (lastMsg != null) {
            content = lastMsg.getMsg() + msg;
        }
        final AIChatListItem item = new AIChatListItem(sid, role, content);
        // Putting an existing key again keeps its original position in the LinkedHashMap, so a
        // growing message stays where it first appeared. The stored role becomes the role of the
        // latest call.
        messages.put(sid, item);
        // 全量拷贝列表后通知监听者
        final ArrayList<AIChatListItem> itemsCache = new ArrayList<>(messages.values());
        // The listener gets a copy, so later map changes do not alter the list it holds.
        if (chatListener != null) {
            ((TextCallback) chatListener).onResult(itemsCache);
        }
    }

    @Override
    public final void saveHistory() {
        final List<AIChatListItem> items = new ArrayList<>(messages.values());
        // With no messages nothing is written, so a cache saved earlier stays in place.
        if (items.isEmpty()) {
            return;
        }

        final String saveItems = GsonUtil.toJson(items, new ChatListTypeTokenB().getType());
        DeviceModel.getInstance().putString2("ai_chat_cache", saveItems);
    }

    @Override
    public final void loadHistory() {
        // An empty or absent cache, which is what clearHistory leaves, means there is nothing to
        // restore.
        final String saveItems = DeviceModel.getInstance().getString2("ai_chat_cache", "");
        if (TextUtils.isEmpty(saveItems)) {
            return;
        }
        final List<AIChatListItem> items =
                (List<AIChatListItem>) GsonUtil.fromJson(saveItems, new ChatListTypeTokenA().getType());
        // Loaded items merge into the current map: a stored session ID replaces the entry with the
        // same key, and other current entries remain.
        for (final AIChatListItem item : items) {
            messages.put(item.getSid(), item);
        }
        final ArrayList<AIChatListItem> itemsCache = new ArrayList<>(messages.values());
        if (chatListener != null) {
            ((TextCallback) chatListener).onResult(itemsCache);
        }
    }

    @Override
    public final boolean isRequesting() {
        return requesting;
    }

    @Override
    public final void clearHistory() {
        messages.clear();
        // Writing an empty string instead of keeping the old JSON makes a later loadHistory return
        // early.
        DeviceModel.getInstance().putString2("ai_chat_cache", "");
        final List<AIChatListItem> items = new ArrayList<>();
        if (chatListener != null) {
            ((TextCallback) chatListener).onResult(items);
        }
    }

    @Override
    public final void setCacheListener(final TextCallback listener) {
        this.cacheListener = listener;
    }

    @Override
    public final void setChatListener(final TextCallback listener) {
        this.chatListener = listener;
    }

    /** 数据变化通知监听器——接收全量消息列表。 */
    public TextResultCallback chatListener;

    /** 回复完成通知监听器——GPT 回复完成后接收会话ID。 */
    public TextResultCallback cacheListener;

    @Override
    public final synchronized boolean requestReply(final String sessionId, final String s) {
        final ArrayList<ChatGptMessages> list = new ArrayList<>();
        final ChatGptMessages messages1 = new ChatGptMessages("system", "You are a assistant.");
        final ChatGptMessages messages3 = new ChatGptMessages("user", s);
        list.add(messages1);
        // 只取最后 3 条消息作为上下文
        final ArrayList<AIChatListItem> values = new ArrayList<>(messages.values());
        int length = values.size();
        // Context is the system line, then up to the last three stored messages in map order, then
        // the new prompt. With five stored messages start is 2 and indexes 2 to 4 are sent; with
        // two, start is 0.
        final int start = Math.max(0, length - 3);
        for (int i = start; i < length; i++) {
            final AIChatListItem item = values.get(i);
            // role=0 表示用户，其余表示助手
            if (item.getRole() == 0) {
                list.add(new ChatGptMessages("user", item.getMsg()));
            } else {
                list.add(new ChatGptMessages("assistant", item.getMsg()));
            }
        }
        list.add(messages3);
        // 构造 Azure 请求体
        final ChatCompletionsAzureRequestBody requestBody = new ChatCompletionsAzureRequestBody();
        requestBody.setMessages(list);

        // Set before the call is enqueued. ChatCompletionCallback resets it on a response or a
        // failure.
        requesting = true;

        // enqueue is asynchronous, so this method returns true before any reply arrives. The
        // prompt itself is not added to the map here.
        final retrofit2.Call call = AzureApiProvider.getAzureService().chatCompletions("2024-02-15-preview", requestBody);
        call.enqueue(new ChatCompletionCallback(this, sessionId));

        return true;
    }

    @Override
    public final AIChatListItem getMessage(final String sid) {
        if (TextUtils.isEmpty(sid)) {
            return null;
        }
        return messages.get(sid);
    }

    @Override
    public final void release() {

    }
}
