package app.viewmodel;

import com.selviro.ai.data.ChatListItem;

import java.util.List;

import json.TypeHolder;

/**
 * Captures List<ChatListItem> as a runtime Type, which erasure hides from List.class.
 */
class FreeTalkReadType extends TypeHolder<List<ChatListItem>> {
}
