/*
 * Receives streaming recognition callbacks for a ConversationViewModel and, depending on kind,
 * either merges partial results into its conversation or relays level values. For kind 0, each
 * RTASRData chunk is appended by sid to a ChatListItem in the view model's insertion-ordered
 * itemsById map, and a fresh list snapshot is posted to conversationList. When a segment ends and
 * auto-play is on, the item's translation goes to the shared TtsManager. Any other kind casts the
 * payload to Double and publishes it through listData. That LiveData is created on first use, and
 * a kind-1 listener is registered on the transcriber at the same time.
 */
package app.viewmodel;

import android.text.TextUtils;

import app.ai.ResultCallback2;
import app.audio.SettingsProvider;
import app.audio.TtsManager;
import app.audio.TtsManagerHolder;

import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.RTASRData;

import app.session.AppSession;

import java.util.ArrayList;
import java.util.LinkedHashMap;

// Kind 0 merges recognition and translation data into the conversation; any other kind forwards level values.
public final class ChatStreamListener implements ResultCallback2 {

    public final int kind;
    public final ConversationViewModel owner;

    public ChatStreamListener(ConversationViewModel conversationViewModel, int i) {
        this.kind = i;
        this.owner = conversationViewModel;
    }

    @Override
    public final void onTranslated(Object obj) {
        int i = this.kind;
        ConversationViewModel conversationViewModel = this.owner;
        switch (i) {
            case 0:
                RTASRData data = (RTASRData) obj;
                conversationViewModel.getClass();
                String sid = data.getSid();
                String text = data.getData();
                String srcLang = data.getSrcLang();
                String transData = data.getTransData();
                String transLang = data.getTransLang();
                Role role = Role.valueOf(data.getTag());
                int dateStatus = data.getDataState();
                int transState = data.getTranState();
                // Chunks without a sid or role are dropped. A chunk with empty text and empty
                // translation still passes when its data state is 3, so the end-of-segment step
                // below can still run.
                if (!TextUtils.isEmpty(sid) && role != null && (!TextUtils.isEmpty(text) || !TextUtils.isEmpty(transData) || dateStatus == 3)) {
                    LinkedHashMap linkedHashMap = conversationViewModel.itemsById;
                    // Data state 2 appends source text to an existing item, and a first chunk
                    // creates the item with an empty translation. Re-putting an existing key keeps
                    // its original LinkedHashMap position, so list order stays the order in which
                    // sids first arrived.
                    if (dateStatus == 2) {
                        ChatListItem item = (ChatListItem) linkedHashMap.get(sid);
                        if (item != null) {
                            item.setSrc(item.getSrc() + text);
                        } else {
                            item = new ChatListItem(sid, text, srcLang, "", transLang, role, System.currentTimeMillis());
                        }
                        linkedHashMap.put(sid, item);
                        // A new ArrayList is posted so observers get a snapshot rather than the
                        // map's live values view; postValue lets this run off the main thread.
                        conversationViewModel.conversationList.postValue(new ArrayList(linkedHashMap.values()));
                    }
                    if (transState == 2) {
                        ChatListItem item2 = (ChatListItem) linkedHashMap.get(sid);
                        if (item2 != null) {
                            item2.setTrans(item2.getTrans() + transData);
                        } else {
                            // A translation that arrives before any source text creates the item
                            // with an empty source. Only this first chunk goes through
                            // AppSession.normalize; later chunks are appended as received.
                            item2 = new ChatListItem(sid, "", srcLang, AppSession.normalize(transData), transLang, role, System.currentTimeMillis());
                        }
                        linkedHashMap.put(sid, item2);
                        conversationViewModel.conversationList.postValue(new ArrayList(linkedHashMap.values()));
                    }
                    if (dateStatus == 3 && SettingsProvider.settings.autoPlay) {
                        // The item is looked up again because either branch above may just have
                        // created or extended it; a blank translation means nothing is spoken.
                        ChatListItem finishedItem = TextUtils.isEmpty(sid) ? null : (ChatListItem) linkedHashMap.get(sid);
                        if (finishedItem != null) {
                            String trans = finishedItem.getTrans();
                            if (!AppSession.isBlank(trans)) {
                                TtsManager ttsManager = TtsManagerHolder.ttsManager;
                                ttsManager.addListener(new ChatPlayCallback(conversationViewModel, finishedItem, 1));
                                ttsManager.speakIfIdle("ConvTransViewModel", trans, finishedItem.getTransLang());
                            }
                        }
                    }
                }
                return;
            default:
                Double d = (Double) obj;
                // On the first level value the LiveData is created and a kind-1 listener is set on
                // the transcriber; later values only update it. Unlike kind 0, this uses setValue,
                // which LiveData requires to be called on the main thread.
                if (conversationViewModel.listData == null) {
                    conversationViewModel.listData = new androidx.lifecycle.MutableLiveData();
                    ChatStreamListener listener = new ChatStreamListener(conversationViewModel, 1);
                    conversationViewModel.transcriber.setVolumeListener(listener);
                }
                conversationViewModel.listData.setValue(d);
                return;
        }
    }
}
