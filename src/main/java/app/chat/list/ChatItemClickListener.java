/*
 * Forwards taps on chat rows to the ChatActionListener held in the adapter's payload field. The
 * field is read at tap time, so a listener set after binding still receives the taps. Actions 0
 * and 2 report the bound item; action 1 and any other value report an action click with no item.
 */
package app.chat.list;

import android.view.View;

import com.selviro.ai.data.ChatListItem;

public final class ChatItemClickListener implements View.OnClickListener {
    /**
     * Chooses the callback: 0 or 2 call onItemClicked(item), and anything else calls
     * onActionClicked(), so 3 or -1 behave like 1.
     */
    public final int action;
    public final MultiTypeAdapter adapter;
    public final ChatListItem item;

    public ChatItemClickListener(MultiTypeAdapter multiTypeAdapter, ChatListItem chatListItem, int i) {
        this.action = i;
        this.adapter = multiTypeAdapter;
        this.item = chatListItem;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        ChatListItem chatListItem = this.item;
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        switch (i) {
            case 0:
                // A payload that is not a ChatActionListener makes this cast throw, and a null
                // payload drops the tap.
                ChatActionListener chatActionListener = (ChatActionListener) multiTypeAdapter.payload;
                if (chatActionListener != null) {
                    chatActionListener.onItemClicked(chatListItem);
                    return;
                }
                return;
            case 1:
                ChatActionListener chatActionListener2 = (ChatActionListener) multiTypeAdapter.payload;
                if (chatActionListener2 != null) {
                    chatActionListener2.onActionClicked();
                    return;
                }
                return;
            case 2:
                ChatActionListener chatActionListener3 = (ChatActionListener) multiTypeAdapter.payload;
                if (chatActionListener3 != null) {
                    chatActionListener3.onItemClicked(chatListItem);
                    return;
                }
                return;
            default:
                ChatActionListener chatActionListener4 = (ChatActionListener) multiTypeAdapter.payload;
                if (chatActionListener4 != null) {
                    chatActionListener4.onActionClicked();
                    return;
                }
                return;
        }
    }
}
