/*
 * Gson TypeToken for List<AIChatListItem>; saveHistory writes the chat cache with it.
 */
package app.ai;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

class ChatListTypeTokenB extends com.google.gson.reflect.TypeToken<List<AIChatListItem>> {
}
