/*
 * Gson TypeToken for List<AIChatListItem>; loadHistory reads the chat cache with it.
 */
package app.ai;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

class ChatListTypeTokenA extends com.google.gson.reflect.TypeToken<List<AIChatListItem>> {
}
