/*
 * Forwards taps on an AI chat bubble's play controls to the adapter's host, whose target must be
 * an AIChatActivity or the cast throws. Action 0 plays the bound item by its sid, and any other
 * action stops the activity's playback controller. When no host is set, taps are ignored.
 */
package app.chat.list;

import android.view.View;

import app.callbacks.CallbackDispatcher;

import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.ui.AIChatActivity;

public final class AiChatClickListener implements View.OnClickListener {
    public final int action;
    public final AiChatAdapter adapter;
    /**
     * Captured at bind time, so the sid sent on a tap belongs to the item the row was showing when
     * it was bound.
     */
    public final AIChatListItem item;

    public AiChatClickListener(AiChatAdapter aiChatAdapter, AIChatListItem aIChatListItem, int i) {
        this.action = i;
        this.adapter = aiChatAdapter;
        this.item = aIChatListItem;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        AiChatAdapter aiChatAdapter = this.adapter;
        switch (i) {
            case 0:
                CallbackDispatcher callbackDispatcher = aiChatAdapter.host;
                if (callbackDispatcher != null) {
                    ((AIChatActivity) callbackDispatcher.target).playMessage(this.item.getSid());
                    return;
                }
                return;
            default:
                CallbackDispatcher callbackDispatcher2 = aiChatAdapter.host;
                if (callbackDispatcher2 != null) {
                    ((AIChatActivity) callbackDispatcher2.target).playbackController.stop(null);
                    return;
                }
                return;
        }
    }
}
