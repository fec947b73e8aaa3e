/*
 * Gson TypeToken capturing the generic List<AIChatListItem> type for JSON conversion.
 */
package app.ai;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

class ChatListTypeTokenC extends com.google.gson.reflect.TypeToken<List<AIChatListItem>> {
}
