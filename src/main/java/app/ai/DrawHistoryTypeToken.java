package app.ai;

import com.selviro.ai.data.AIChatListItem;

import types.TypeHolder;

import java.util.List;

/**
 * Supplies List<AIChatListItem> through getType() for JsonUtil serialization.
 */
class DrawHistoryTypeToken extends TypeHolder<List<AIChatListItem>> {
}
