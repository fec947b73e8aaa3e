/*
 * Keeps a chat conversation with a streaming language model, plus a message list for the UI. The
 * constructor builds a text-generation LLM with a window memory of size 5 and registers a
 * CallbackRouter on it. requestReply starts an asynchronous run. appendMessage merges each
 * streamed piece into the entry for its session id, then pushes a fresh copy of all entries to the
 * UI listener. History is saved to and loaded from the device store as JSON under ai_chat_cache,
 * and clearHistory clears the LLM's history, the map and the stored value together.
 */
package app.ai;

import engine.TextResultCallback;
import android.text.TextUtils;

import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMConfig;
import com.iflytek.sparkchain.core.LLMFactory;
import com.iflytek.sparkchain.core.Memory;
import com.selviro.ai.data.AIChatListItem;

import app.ai.ui.CallbackRouter;
import app.audio.SettingsProvider;
import app.viewmodel.TextCallback;
import app.listener.DeviceModel;
import com.selviro.lib.util.GsonUtil;
import app.common.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class AiChatModelImpl2 implements AiChatModel {
    /**
     * Entries are keyed by session id; a LinkedHashMap keeps first-insertion order, and re-putting
     * an existing id keeps its position.
     */
    public final LinkedHashMap messages = new LinkedHashMap();
    public final LLM llm;
    public TextResultCallback chatListener;
    public TextResultCallback uiListener;
    public boolean busy = false;

    public AiChatModelImpl2() {
        CallbackRouter router = new CallbackRouter(8, this);
        this.llm = LLMFactory.textGeneration(LLMConfig.builder().domain("generalv3.5").url("ws(s)://spark-api.xf-yun.com/v3.5/chat"), Memory.windowMemory(5));
        this.llm.registerLLMCallbacks(router);
    }

    @Override
    public void release() {
        LLM llm = this.llm;
        if (llm != null) {
            llm.stop();
        }
    }

    @Override
    public synchronized boolean requestReply(String str, String str2) {
        // Set before the call so isRequesting reports true while the run is pending; here it is
        // reset only when arun returns a non-zero start code.
        this.busy = true;
        SettingsProvider.settings.device.getAddressStr();
        // A return of 0 means the run started; any other code is logged and reported as false.
        int run = this.llm.arun(str2, str);
        if (run != 0) {
            Logger.error("AIChatModelImplIf", "chat failed: " + run);
            this.busy = false;
            return false;
        }
        return true;
    }

    @Override
    public void appendMessage(int i, String str, String str2) {
        AIChatListItem cacheItem = (AIChatListItem) this.messages.get(str);
        String content = str2;
        if (cacheItem != null) {
            // Streamed pieces accumulate: a cached "Hel" plus an incoming "lo" is stored as
            // "Hello", under the type i of this call.
            content = cacheItem.getMsg() + str2;
        }
        this.messages.put(str, new AIChatListItem(str, i, content));
        // A new list is built on each call, so the listener gets a snapshot rather than the live
        // values view.
        List<Object> messageList = new ArrayList(this.messages.values());
        TextResultCallback listener = this.uiListener;
        if (listener != null) {
            ((TextCallback) listener).onResult(messageList);
        }
    }

    @Override
    public void saveHistory() {
        List<AIChatListItem> messageList = new ArrayList<>(this.messages.values());
        // An empty map writes nothing, so stored history is kept; only clearHistory blanks it.
        if (!messageList.isEmpty()) {
            String json = GsonUtil.toJson(messageList, new ChatListTypeTokenD().getType());
            DeviceModel.getInstance().putString2("ai_chat_cache", json);
        }
    }

    @Override
    public void loadHistory() {
        String json = DeviceModel.getInstance().getString2("ai_chat_cache", "");
        if (!TextUtils.isEmpty(json)) {
            Iterator iterator = ((List) GsonUtil.fromJson(json, new ChatListTypeTokenC().getType())).iterator();
            while (iterator.hasNext()) {
                AIChatListItem item = (AIChatListItem) iterator.next();
                // Loaded entries merge into whatever is already held; a loaded item whose sid is
                // already present replaces it in place.
                this.messages.put(item.getSid(), item);
            }
            List<AIChatListItem> messageList = new ArrayList(this.messages.values());
            TextResultCallback listener = this.uiListener;
            if (listener != null) {
                ((TextCallback) listener).onResult(messageList);
            }
        }
    }

    @Override
    public boolean isRequesting() {
        return this.busy;
    }

    @Override
    public void clearHistory() {
        LLM llm = this.llm;
        if (llm != null) {
            llm.clearHistory();
        }
        this.messages.clear();
        DeviceModel.getInstance().putString2("ai_chat_cache", "");
        List<Object> messageList = new ArrayList<>();
        TextResultCallback listener = this.uiListener;
        if (listener != null) {
            ((TextCallback) listener).onResult(messageList);
        }
    }

    @Override
    public void setCacheListener(TextCallback aiStreamCallback) {
        this.chatListener = aiStreamCallback;
    }

    @Override
    public AIChatListItem getMessage(String str) {
        // Null or empty ids return null without touching the map.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return (AIChatListItem) this.messages.get(str);
    }

    @Override
    public void setChatListener(TextCallback aiStreamCallback) {
        this.uiListener = aiStreamCallback;
    }
}
