/*
 * Connects a FreeTalkModel to LiveData. TransResultCallback folds the model's recognition and
 * translation results into itemsById and posts them to the LiveData fields. Listeners are attached
 * lazily: the first call to getItemsLive installs the model's rtAsrListener, and the first call to
 * getChatStateLive installs its resultListener. The item list is kept across restarts as JSON
 * under "free_talk_cache" through saveCache and loadCache. itemsById holds the same items as
 * itemsLive, keyed by id in the order they first arrived.
 */
package app.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import app.audio.SettingsProvider;

import com.selviro.ai.data.ChatListItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import app.listener.DeviceModel;

import app.ai.FreeTalkModel;

import com.selviro.lib.util.GsonUtil;

public final class FreeTalkViewModel extends ViewModel {

    public final FreeTalkModel transcriber;
    /**
     * Collections.synchronizedMap makes each single get and put atomic. The LinkedHashMap's
     * insertion order is the order items appear in every posted list.
     */
    public final Map itemsById = Collections.synchronizedMap(new LinkedHashMap());
    /** The talk under the name the clear-history confirmation uses (ActionCallback kind 5). */
    public final Map history = itemsById;
    /**
     * Created by getChatStateLive, which also attaches the kind-2 callback that posts Double
     * values here.
     */
    public androidx.lifecycle.MutableLiveData chatListLive;
    /**
     * Receives the Boolean values posted by TransResultCallback kind 1.
     */
    public androidx.lifecycle.MutableLiveData stateLive;
    /**
     * Created by getItemsLive. Each change posts a fresh ArrayList copy of the map's values here.
     */
    public androidx.lifecycle.MutableLiveData itemsLive;
    public androidx.lifecycle.MutableLiveData statusLive;

    /**
     * Mode 1 is chosen when useTraditional is set and mode 0 otherwise; the flag is read only
     * here.
     */
    public FreeTalkViewModel() {
        if (SettingsProvider.settings.useTraditional) {
            this.transcriber = new FreeTalkModel(1);
        } else {
            this.transcriber = new FreeTalkModel(0);
        }
    }

    @Override
    public final void onCleared() {
        FreeTalkModel transcriber = this.transcriber;
        int mode = transcriber.mode;
        ExecutorService executor = transcriber.executor;
        // Both modes stop the timer, then queue the ASR stop, then shut the executor down; shutdown lets queued
        // tasks finish but rejects new ones.
        switch (mode) {
            case 0:
                transcriber.stopTimer();
                transcriber.runStopTask();
                executor.shutdown();
                break;
            default:
                transcriber.stopTimer();
                transcriber.runStopTask();
                executor.shutdown();
                break;
        }
    }

    public final void loadCache() {
        // A missing or empty cache leaves both itemsLive and itemsById as they were.
        String cachedJson = DeviceModel.getInstance().getString2("free_talk_cache", "");
        if (TextUtils.isEmpty(cachedJson)) {
            return; // No data in cache
        }

        Type cacheType = new FreeTalkReadType().getType();
        List<ChatListItem> cachedList = (List<ChatListItem>) GsonUtil.fromJson(cachedJson, cacheType);

        // Expects getItemsLive to have created itemsLive already, because the field is used
        // directly here.
        this.itemsLive.setValue((List) cachedList);

        // Cached items are put back by id. An id already present is replaced but keeps its first
        // position in the map.
        for (ChatListItem item : cachedList) {
            String id = item.getId();
            this.itemsById.put(id, item);
        }
    }

    public final void saveCache() {
        // Current conversation list
        List<ChatListItem> currentList = (List<ChatListItem>) this.getItemsLive().getValue();

        // An empty list leaves the previous cache in place rather than clearing it.
        if (currentList == null || currentList.isEmpty()) {
            return; // nothing to save
        }

        Type type = new FreeTalkWriteType().getType();
        String json = GsonUtil.toJson(currentList, type);
        DeviceModel.getInstance().putString2("free_talk_cache", json);
    }

    /**
     * Creates itemsLive lazily, and on that first call only installs TransResultCallback kind 0 as
     * the model's rtAsrListener. Both mode branches do the same thing.
     */
    public final androidx.lifecycle.MutableLiveData getItemsLive() {
        if (this.itemsLive == null) {
            this.itemsLive = new androidx.lifecycle.MutableLiveData();
            TransResultCallback resultCallback = new TransResultCallback(this, 0);
            FreeTalkModel transcriber = this.transcriber;
            switch (transcriber.mode) {
                case 0:
                    transcriber.rtAsrListener = resultCallback;
                    break;
                default:
                    transcriber.rtAsrListener = resultCallback;
                    break;
            }
        }

        return this.itemsLive;
    }

    /**
     * Uses the same lazy pattern for chatListLive, attaching kind 2, which posts Double values, as
     * the model's resultListener.
     */
    public final androidx.lifecycle.MutableLiveData getChatStateLive() {
        if (this.chatListLive == null) {
            this.chatListLive = new androidx.lifecycle.MutableLiveData();
            TransResultCallback resultCallback = new TransResultCallback(this, 2);
            FreeTalkModel transcriber = this.transcriber;
            switch (transcriber.mode) {
                case 0:
                    transcriber.resultListener = resultCallback;
                    break;
                default:
                    transcriber.resultListener = resultCallback;
                    break;
            }
        }

        return this.chatListLive;
    }

    /**
     * Reads the model's running flag directly; both modes return the same field.
     */
    public final boolean isRecording() {
        FreeTalkModel transcriber = this.transcriber;
        boolean recording;
        switch (transcriber.mode) {
            case 0:
                recording = transcriber.running;
                break;
            default:
                recording = transcriber.running;
                break;
        }
        return recording;
    }

    /**
     * Synchronized on the view model so that two callers cannot interleave a flag change and its
     * posted copy. For example, setItemPlaying("a", true) for an unknown id "a" returns without
     * posting anything.
     */
    public final synchronized void setItemPlaying(String id, boolean isPlaying) {
        if (TextUtils.isEmpty(id)) {
            return;
        }

        ChatListItem item = (ChatListItem) this.itemsById.get(id);
        if (item == null) {
            return;
        }

        item.setPlaying(isPlaying);

        // postValue may be called from any thread. A new ArrayList is posted so that observers
        // never hold the map's live values view.
        this.itemsLive.postValue(new ArrayList<ChatListItem>(this.itemsById.values()));
    }
}
