/*
 * Callbacks for chat row taps: one for a tapped item, one for the action.
 */
package app.chat.list;

import com.selviro.ai.data.ChatListItem;

public interface ChatActionListener {
    void onActionClicked();

    void onItemClicked(ChatListItem chatListItem);
}
