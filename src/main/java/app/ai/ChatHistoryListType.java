/*
 * Gson type token for reading or writing a List of AIChatListItem.
 */
package app.ai;

import com.selviro.ai.data.AIChatListItem;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ChatHistoryListType extends TypeToken<List<AIChatListItem>> {
}
