/*
 * Runs an image-generation chat session: send passes a prompt to a 1024×1024 SparkChain
 * image-generation LLM whose callbacks go to a CallbackRouter holding this object. Chat entries
 * live in chatItems keyed by sid, and every update, load or clear pushes a fresh copy of the list
 * to the ResultCallback. saveHistory and loadHistory round-trip that list as JSON under
 * ai_draw_cache through DeviceModel, and clearHistory empties the map, the stored cache and the
 * LLM history. While chatting is set, send refuses new prompts.
 */
package app.ai;

import android.text.TextUtils;

import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMFactory;
import com.selviro.ai.data.AIChatListItem;

import app.ai.ui.CallbackRouter;
import app.listener.DeviceModel;
import app.viewmodel.ResultCallback;
import com.selviro.lib.util.GsonUtil;
import app.common.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class AiDrawModelImpl2 implements AiModel {
    /**
     * Insertion-ordered, so listeners see entries in first-added order; putting an existing sid
     * again replaces the value but keeps its position.
     */
    public final LinkedHashMap<String, AIChatListItem> chatItems = new LinkedHashMap<>();
    /**
     * send sets this before calling arun and clears it itself only when arun returns non-zero;
     * isBusy reports it.
     */
    public boolean chatting = false;
    public final LLM llm;
    public ResultCallback listener;

    public AiDrawModelImpl2() {
        CallbackRouter callbackRouter = new CallbackRouter(9, this);
        LLM imageGeneration = LLMFactory.imageGeneration(1024, 1024);
        this.llm = imageGeneration;
        imageGeneration.registerLLMCallbacks(callbackRouter);
    }

    @Override // app.ai.AiModel
    public final void stop() {
        LLM llm = this.llm;
        if (llm == null) {
            Logger.warn("AIDrawModelImplIf", "startChat failed,please setLLMConfig before!");
        } else {
            llm.stop();
        }
    }

    @Override // app.ai.AiModel
    public final synchronized boolean send(String str, String str2) {
        if (this.llm == null) {
            Logger.warn("AIDrawModelImplIf", "startChat failed,please setLLMConfig before!");
            return false;
        }
        if (this.chatting) {
            Logger.warn("AIDrawModelImplIf", "isChatting");
            return false;
        }
        // A null or empty prompt is rejected without touching chatting.
        if (str2 != null && !TextUtils.isEmpty(str2)) {
            Logger.info("AIDrawModelImplIf", "用户输入：".concat(str2));
            this.chatting = true;
            // A non-zero return counts as failure and resets chatting, so the next send is
            // accepted.
            int arun = this.llm.arun(str2, str);
            if (arun != 0) {
                Logger.warn("AIDrawModelImplIf", "draw chat failed:\n" + arun);
                this.chatting = false;
                return false;
            }
            this.chatting = true;
            return true;
        }
        Logger.warn("AIDrawModelImplIf", "param");
        return false;
    }

    @Override // app.ai.AiModel
    public final void addMessage(int i, String str, String str2) {
        // The empty file path makes updateItem store the entry as type 0.
        updateItem(i, str, str2, "");
    }

    @Override // app.ai.AiModel
    public final void saveHistory() {
        // An empty map writes nothing, so an earlier saved cache stays; only clearHistory blanks
        // it.
        ArrayList arrayList = new ArrayList(this.chatItems.values());
        if (arrayList.isEmpty()) {
            return;
        }
        String json = GsonUtil.toJson(arrayList, new ChatListTypeToken().getType());
        DeviceModel deviceModel = DeviceModel.getInstance();
        deviceModel.putString2("ai_draw_cache", json);
    }

    @Override // app.ai.AiModel
    public final void loadHistory() {
        String string2 = DeviceModel.getInstance().getString2("ai_draw_cache", "");
        if (TextUtils.isEmpty(string2)) {
            return;
        }
        // Loaded items merge into the current map by sid: a sid already present keeps its position
        // but takes the stored item.
        for (AIChatListItem aIChatListItem : (List<AIChatListItem>) GsonUtil.fromJson(string2, new ChatHistoryListType().getType())) {
            this.chatItems.put(aIChatListItem.getSid(), aIChatListItem);
        }
        ArrayList arrayList = new ArrayList(this.chatItems.values());
        if (this.listener != null) {
            this.listener.onTranslated(arrayList);
        }
    }

    @Override // app.ai.AiModel
    public final boolean isBusy() {
        return this.chatting;
    }

    @Override // app.ai.AiModel
    public final void clearHistory() {
        this.chatItems.clear();
        // The empty string makes the next loadHistory return without restoring anything.
        DeviceModel.getInstance().putString2("ai_draw_cache", "");
        ArrayList arrayList = new ArrayList();
        if (this.listener != null) {
            this.listener.onTranslated(arrayList);
        }
        LLM llm = this.llm;
        if (llm != null) {
            llm.clearHistory();
        }
    }

    @Override // app.ai.AiModel
    public final void setListener(ResultCallback resultCallback) {
        this.listener = resultCallback;
    }

    /**
     * str is the sid key; an unknown sid creates a new item, a known one is changed in place. The
     * type always comes from str3, not i: updateItem(2, "s1", "a cat", "/x.png") on a new sid
     * stores type 1 with that file path, while an empty str3 gives type 0.
     */
    public final void updateItem(int i, String str, String str2, String str3) {
        AIChatListItem aIChatListItem = this.chatItems.get(str);
        if (aIChatListItem == null) {
            aIChatListItem = new AIChatListItem(str, i, str2);
        }
        if (TextUtils.isEmpty(str3)) {
            aIChatListItem.setType(0);
            aIChatListItem.setMsg(str2);
        } else {
            aIChatListItem.setType(1);
            aIChatListItem.setMsg(str2);
            aIChatListItem.setFilePath(str3);
        }
        this.chatItems.put(str, aIChatListItem);
        ArrayList arrayList = new ArrayList(this.chatItems.values());
        if (this.listener != null) {
            this.listener.onTranslated(arrayList);
        }
    }
}
