package app.viewmodel;

import com.selviro.ai.data.ChatListItem;

import java.util.List;

import json.TypeHolder;

/**
 * Captures List<ChatListItem> as a runtime Type, which erasure hides from List.class.
 */
class FreeTalkWriteType extends TypeHolder<List<ChatListItem>> {
}
