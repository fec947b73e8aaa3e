/*
 * Generates pictures from text prompts and keeps the resulting rows for display. send starts an
 * asynchronous image request, and its DrawResponseCallback clears busy on failure or otherwise
 * downloads the picture; notifyResult then stores the picture as a row through addItem. Each
 * change to the rows map pushes a fresh list copy to the listener when one is set. History
 * round-trips through the device store as JSON under ai_draw_cache.
 */
package app.ai;

import android.text.TextUtils;

import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.request.ImageGenerationAzureRequestBody;

import ai.client.AzureApiProvider;
import app.viewmodel.ResultCallback;
import app.listener.DeviceModel;
import com.selviro.lib.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.LinkedHashMap;

public final class AiDrawModelImpl implements AiModel {
    public final LinkedHashMap messages = new LinkedHashMap();
    public boolean busy = false;
    public ResultCallback listener;

    @Override
    public void stop() {
    }

    @Override
    public synchronized boolean send(String cacheKey, String prompt) {
        // busy goes true here and the request callback clears it on its failure paths; the method
        // returns true whatever happens.
        busy = true;
        ImageGenerationAzureRequestBody requestBody = new ImageGenerationAzureRequestBody();
        requestBody.setPrompt(prompt);
        String apiVersion = "2024-04-01-preview";
        // enqueue returns at once; the response is handled on Retrofit's callback, which gets this
        // model and the cache key.
        AzureApiProvider.getAzureService().generateImage(apiVersion, requestBody).enqueue(new DrawResponseCallback(this, cacheKey, prompt));
        return true;
    }

    @Override
    public void addMessage(int type, String sid, String content) {
        addItem(type, sid, content, "");
    }

    @Override
    public void saveHistory() {
        List<AIChatListItem> items = new ArrayList<>(messages.values());
        // Nothing is written for an empty map, leaving any stored history in place.
        if (!items.isEmpty()) {
            String json = GsonUtil.toJson(items, new DrawHistoryTypeToken().getType());
            DeviceModel.getInstance().putString2("ai_draw_cache", json);
        }
    }

    @Override
    public void loadHistory() {
        String json = DeviceModel.getInstance().getString2("ai_draw_cache", "");
        if (!TextUtils.isEmpty(json)) {
            // Read with a different token class than saveHistory uses, but both describe a List of
            // AIChatListItem, so the JSON round-trips.
            List<AIChatListItem> items = (List) GsonUtil.fromJson(json, new ChatHistoryTypeToken().getType());
            for (AIChatListItem item : items) {
                messages.put(item.getSid(), item);
            }
            List<AIChatListItem> itemList = new ArrayList<>(messages.values());
            ResultCallback callback = listener;
            if (callback != null) {
                callback.onTranslated(itemList);
            }
        }
    }

    @Override
    public boolean isBusy() {
        return busy;
    }

    @Override
    public void clearHistory() {
        messages.clear();
        DeviceModel.getInstance().putString2("ai_draw_cache", "");
        List<AIChatListItem> emptyList = new ArrayList<>();
        ResultCallback callback = listener;
        if (callback != null) {
            callback.onTranslated(emptyList);
        }
    }

    @Override
    public void setListener(ResultCallback callback) {
        listener = callback;
    }

    public void addItem(int type, String sid, String msg, String filePath) {
        AIChatListItem item = (AIChatListItem) messages.get(sid);
        // An existing row for sid is updated in place; the type argument only seeds a newly
        // created row.
        if (item == null) {
            item = new AIChatListItem(sid, type, msg);
        }
        // The stored type follows filePath: empty gives 0, a plain text row, and non-empty gives 1
        // and records the path. msg replaces any earlier text rather than appending.
        if (TextUtils.isEmpty(filePath)) {
            item.setType(0);
            item.setMsg(msg);
        } else {
            item.setType(1);
            item.setMsg(msg);
            item.setFilePath(filePath);
        }
        messages.put(sid, item);
        List<AIChatListItem> updatedList = new ArrayList<>(messages.values());
        ResultCallback callback = listener;
        if (callback != null) {
            callback.onTranslated(updatedList);
        }
    }

    /**
     * The downloaded picture of a finished request (code 0, as the downloader reports it): stored
     * and shown as the AI's picture row (role 1), as the default model's picture.
     */
    public void notifyResult(int code, String sid, String msg, String filePath) {
        addItem(1, sid, msg, filePath);
    }
}
