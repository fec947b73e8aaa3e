package app.ai;

import com.selviro.ai.data.AIChatListItem;

import types.TypeHolder;

import java.util.List;

/**
 * Supplies List<AIChatListItem> through getType() for JSON conversion.
 */
class ChatHistoryListType extends TypeHolder<List<AIChatListItem>> {
}
