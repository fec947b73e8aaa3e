package app.ai;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

/**
 * Declares the same generic superclass, List<AIChatListItem>, as ChatListTypeTokenB.
 */
class ChatListTypeTokenD extends d8.a_2<List<AIChatListItem>> {
}
