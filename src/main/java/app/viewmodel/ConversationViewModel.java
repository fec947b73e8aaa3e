package app.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import app.audio.SettingsProvider;

import com.selviro.ai.data.ChatListItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.listener.DeviceModel;

import app.ai.RtasrSession;

import com.selviro.lib.util.GsonUtil;

/**
 * itemsById keeps insertion order, so every list built from it follows the order in which ids
 * first arrived.
 */
public final class ConversationViewModel extends ViewModel {
    public final LinkedHashMap itemsById = new LinkedHashMap();
    /** The conversation under the name the clear-history confirmation uses (ActionCallback kind 0). */
    public final LinkedHashMap history = itemsById;

    public final RtasrSession transcriber;

    /** The transcriber under the names the conversation screen's listeners read. */
    public final RtasrSession session, recorder;

    public androidx.lifecycle.MutableLiveData conversationList;

    public androidx.lifecycle.MutableLiveData listData;

    public androidx.lifecycle.MutableLiveData pendingList;

    /**
     * Mode 1 is used when the alternate engine setting is on, otherwise mode 0; the field is
     * final, so the choice holds for the whole lifetime.
     */
    public ConversationViewModel() {
        if (SettingsProvider.settings.useTraditional) {
            this.transcriber = new RtasrSession(1);
        } else {
            this.transcriber = new RtasrSession(0);
        }
        this.session = transcriber;
        this.recorder = transcriber;
    }

    @Override
    public final void onCleared() {
        this.transcriber.release();
    }

    public final void loadCache() {
        // Read the cached JSON
        String cachedJson = DeviceModel.getInstance().getString2("conv_trans_cache", "");
        if (TextUtils.isEmpty(cachedJson)) {
            return; // No data in cache
        }

        // Convert JSON → List<ChatListItem>
        Type type = new ConvCacheReadType().getType();
        // Items sharing an id collapse to the last one in the map, while the list handed on below
        // keeps all of them.
        List<ChatListItem> cachedList = (List<ChatListItem>) GsonUtil.fromJson(cachedJson, type);

        // Set it into conversationList LiveData
        this.conversationList.setValue(cachedList);

        // Also refill the in-memory map
        for (ChatListItem item : cachedList) {
            this.itemsById.put(item.getId(), item);
        }
    }

    public final void saveCache() {
        // The first call creates the holder and attaches the stream listener to the transcriber;
        // later calls reuse both.
        if (this.conversationList == null) {
            this.conversationList = new androidx.lifecycle.MutableLiveData();
            ChatStreamListener chatStreamListener = new ChatStreamListener(this, 0);
            this.transcriber.setListener(chatStreamListener);
        }

        // Current conversation list
        List<ChatListItem> currentList = (List<ChatListItem>) this.conversationList.getValue();

        // An empty list is never written, so the last non-empty cache stays on the device.
        if (currentList == null || currentList.isEmpty()) {
            return; // nothing to save
        }

        // Convert List → JSON
        Type type = new ConvCacheWriteType().getType();
        String json = GsonUtil.toJson(currentList, type);

        // Save JSON into the cache
        DeviceModel.getInstance().putString2("conv_trans_cache", json);
    }

    public final void setItemPlaying(String id, boolean isPlaying) {
        if (TextUtils.isEmpty(id)) return;

        ChatListItem item = (ChatListItem) this.itemsById.get(id);
        if (item == null) {
            return;
        }

        // The item is changed in place; a fresh ArrayList copy is posted to conversationList
        // each time.
        item.setPlaying(isPlaying);

        this.conversationList.postValue(new ArrayList<>(this.itemsById.values()));
    }
}
