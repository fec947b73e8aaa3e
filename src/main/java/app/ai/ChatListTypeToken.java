/*
 * Carries the List<AIChatListItem> generic type that saveHistory passes to GsonUtil.
 */
package app.ai;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

class ChatListTypeToken extends com.google.gson.reflect.TypeToken<List<AIChatListItem>> {
}
