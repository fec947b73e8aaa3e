/*
 * Gives Gson the List<ChatListItem> type when the free-talk cache is read back.
 */
package app.viewmodel;

import com.selviro.ai.data.ChatListItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class FreeTalkReadType extends TypeToken<List<ChatListItem>> {
}
