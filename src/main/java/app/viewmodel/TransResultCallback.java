/*
 * Receives FreeTalkModel events for a FreeTalkViewModel, with kind choosing the event type. Kind 0
 * takes RTASRData and merges its source text and translation into itemsById. Kind 1 posts a
 * Boolean to stateLive, and other kinds post a Double to the chat-state LiveData. In kind 0 each
 * item is keyed by the result's sid, fragments are appended to the existing item, and the whole
 * map is posted again as a new list after each change. With autoBroadcast on, each translated
 * fragment is queued for speech, with a play-state listener registered under the same id.
 */
package app.viewmodel;

import android.text.TextUtils;

import app.audio.SettingsProvider;
import app.audio.TtsManager;
import app.audio.TtsManagerHolder;

import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.RTASRData;

import app.session.AppSession;

import java.util.ArrayList;

import app.listener.PlayStateListener;

import app.ai.StatusCallback;

public final class TransResultCallback implements StatusCallback
{
    /**
     * FreeTalkViewModel passes 0 for its rtAsrListener and 2 for its resultListener.
     */
    public final int kind;
    public final FreeTalkViewModel target;

    public TransResultCallback(FreeTalkViewModel target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onTranslated(Object obj)
    {
        switch (this.kind) {
            case 0: {
                FreeTalkViewModel target = this.target;
                RTASRData result = (RTASRData) obj;

                String id = result.getSid();
                String src = result.getData();
                String srcLang = result.getSrcLang();
                String trans = result.getTransData();
                String transLang = result.getTransLang();
                // Role.valueOf throws for an unknown or null tag, so role is never null once the
                // check below is reached.
                Role role = Role.valueOf(result.getTag());

                int state = result.getDataState();
                int transState = result.getTranState();

                // Skips events with no id, and events whose source and translation are both empty
                // unless the state is 3. An empty state-3 event passes but changes nothing here,
                // because only the state-2 blocks below act.
                if (
                    !TextUtils.isEmpty(id) &&
                    role != null &&
                    (!TextUtils.isEmpty(src) || !TextUtils.isEmpty(trans) || (state == 3))
                ) {
                    // State 2 is an incremental source fragment: "Hel" followed by "lo" leaves src
                    // as "Hello" on the same item.
                    if (state == 2) {
                        ChatListItem item = (ChatListItem) target.itemsById.get(id);
                        if (item != null) {
                            item.setSrc(item.getSrc() + src);
                        } else {
                            // A new item gets the time of arrival and an empty translation.
                            long timestamp = System.currentTimeMillis();
                            item = new ChatListItem(id, src, srcLang, "", transLang, role, timestamp);
                        }

                        // put on an existing id keeps its place, so the list order stays the order
                        // in which ids first arrived.
                        target.itemsById.put(id, item);
                        ArrayList<ChatListItem> sorted = new ArrayList<>(target.itemsById.values());
                        target.itemsLive.postValue(sorted);
                    }

                    // A result can carry both fragments. Both blocks then run, and the list is
                    // posted twice.
                    if (transState == 2) {
                        ChatListItem item = (ChatListItem) target.itemsById.get(id);
                        if (item != null) {
                            item.setTrans(item.getTrans() + trans);
                        } else {
                            // Only the first translation fragment of a new item goes through
                            // AppSession.normalize; later fragments are appended as they arrive.
                            String cleanedTrans = AppSession.normalize(trans);
                            long timestamp = System.currentTimeMillis();
                            item = new ChatListItem(id, "", srcLang, cleanedTrans, transLang, role, timestamp);
                        }

                        target.itemsById.put(id, item);
                        ArrayList<ChatListItem> sorted = new ArrayList<>(target.itemsById.values());
                        target.itemsLive.postValue(sorted);

                        if (SettingsProvider.settings.autoBroadcast) {
                            TtsManager ttsManager = TtsManagerHolder.ttsManager;
                            PlayStateListener playStateListener = new PlayStateListener(4, target);
                            // The listener is put into tagListeners under the manager's monitor,
                            // before speakAsync is called.
                            synchronized (ttsManager) {
                                ttsManager.tagListeners.put(id, playStateListener);
                            }
                            // Speaks only this fragment, trans, not the item's full translation.
                            ttsManager.speakAsync(id, trans, transLang);
                        }
                    }
                }
                break; }

            case 1: {
                // Kind 1 posts straight to stateLive, which must already exist.
                Boolean result = (Boolean) obj;
                target.stateLive.postValue(result);
                break; }

            default: {
                Double result = (Double) obj;
                // Other kinds go through getChatStateLive, which creates the LiveData first if it
                // is missing.
                target.getChatStateLive().postValue(result);
            }
        }
    }
}
