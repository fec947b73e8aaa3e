/*
 * Feeds a VoiceTranslationViewModel from recognition callbacks, with kind choosing the payload: 0
 * takes RTASRData, and any other kind takes a Double volume. Kind 0 keeps one ChatListItem per sid
 * in the view model's itemsById. It appends source and translation fragments and posts a fresh
 * list copy to listLive after each change. It records the sid of the last ended source in lastSid.
 * With autoBroadcast on, it offers that item's accumulated translation to TtsManager when its
 * source ends or a translation for it arrives. Volume events are posted to volumeLive, which is
 * created on first use.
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
import java.util.LinkedHashMap;

import app.ai.ResultCallback2;

public final class VoiceTransConsumer implements ResultCallback2
{
    /**
     * Takes 0 for recognition data, and any other value for volume.
     */
    public final int kind;
    public final VoiceTranslationViewModel target;

    public VoiceTransConsumer(VoiceTranslationViewModel target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onTranslated(Object obj)
    {

        VoiceTranslationViewModel target;

        switch (this.kind) {
            case 0: { // rtAsrData handler
                target = this.target;

                RTASRData msgRtAsrData = (RTASRData) obj;
                String id = msgRtAsrData.getSid();
                String text = msgRtAsrData.getData();
                String lang = msgRtAsrData.getSrcLang();
                String translation = msgRtAsrData.getTransData();
                String transLang = msgRtAsrData.getTransLang();
                // Role.valueOf throws for an unknown or null tag, so the role check below only
                // guards the null case.
                Role role = Role.valueOf(msgRtAsrData.getTag());

                int dataState = msgRtAsrData.getDataState(); // data recog state
                int transState = msgRtAsrData.getTranState(); // translation state

                if (!TextUtils.isEmpty(id) && role != null) {
                    // Empty source and translation are ignored unless the source has ended (state
                    // 3). An end marker with no text still sets lastSid and may trigger speech.
                    if (TextUtils.isEmpty(text) && TextUtils.isEmpty(translation) && dataState != 3) {
                    } else {
                        LinkedHashMap linkedHashMap = target.itemsById;

                        // State 2 appends a source fragment: "Good" followed by " morning" gives
                        // "Good morning".
                        if (dataState == 2) {
                            ChatListItem existing = (ChatListItem) linkedHashMap.get(id);
                            ChatListItem item;
                            if (existing == null) {
                                long timestamp = System.currentTimeMillis();
                                item = new ChatListItem(id, text, lang, "", transLang, role, timestamp);
                            } else {
                                existing.setSrc(existing.getSrc() + text);
                                item = existing;
                            }

                            linkedHashMap.put(id, item);
                            ArrayList<ChatListItem> listItems = new ArrayList<>(linkedHashMap.values());
                            target.listLive.postValue(listItems);
                        }

                        if (transState == 2) {
                            ChatListItem existing = (ChatListItem) linkedHashMap.get(id);
                            ChatListItem item;
                            if (existing == null) {
                                // Only a new item's first translation fragment is normalized;
                                // later fragments are appended raw.
                                String cleanedTrans = AppSession.normalize(translation);
                                long timestamp = System.currentTimeMillis();
                                item = new ChatListItem(id, "", lang, cleanedTrans, transLang, role, timestamp);
                            } else {
                                existing.setTrans(existing.getTrans() + translation);
                                item = existing;
                            }

                            linkedHashMap.put(id, item);
                            ArrayList<ChatListItem> listItems = new ArrayList<>(linkedHashMap.values());
                            target.listLive.postValue(listItems);
                        }

                        // State 3 marks the end of this sid's source. Remembering the sid lets a
                        // translation that arrives afterwards still trigger speech.
                        if (dataState == 3) {
                            target.lastSid = id;
                        }

                        // The setting is read on every event, so toggling it affects the very next
                        // result.
                        boolean auto = SettingsProvider.settings.autoBroadcast;

                        // source ended, or translation arrived for the last ended item
                        if ((dataState == 3 || (transState == 2 && id.equals(target.lastSid))) && auto) {
                            // id is already known to be non-empty here. An end event for a sid
                            // with no item finds nothing and speaks nothing.
                            ChatListItem finalItem = TextUtils.isEmpty(id) ? null : (ChatListItem) linkedHashMap.get(id);
                            if (finalItem != null) {
                                String trans = finalItem.getTrans();
                                // A blank accumulated translation is skipped, as for an end marker
                                // that arrives before any translation.
                                if (!AppSession.isBlank(trans)) {
                                    TtsManager tts = TtsManagerHolder.ttsManager;
                                    // Each qualifying event adds a new ChatPlayCallback and offers
                                    // the item's whole translation so far. The request is tagged
                                    // "VoiceTransViewModel" rather than with the item id.
                                    ChatPlayCallback listener = new ChatPlayCallback(target, finalItem, 2);
                                    tts.addListener(listener);
                                    tts.speakIfIdle("VoiceTransViewModel", trans, finalItem.getTransLang());
                                }
                            }
                        }
                    }
                }
                break;
            }
            default: {
                target = this.target;
                Double vol = (Double) obj;

                // The first volume event creates volumeLive and registers a kind-1 consumer with
                // the recorder through setVolumeListener.
                if (target.volumeLive == null) {
                    target.volumeLive = new androidx.lifecycle.MutableLiveData();
                    VoiceTransConsumer callback = new VoiceTransConsumer(target, 1);
                    target.recorder.setVolumeListener(callback);
                }

                androidx.lifecycle.MutableLiveData volumeLive = target.volumeLive;
                volumeLive.postValue(vol);
            }
        }
    }
}
