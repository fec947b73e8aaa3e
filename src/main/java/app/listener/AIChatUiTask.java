/*
 * Scrolls the AI chat list to its last item. Type 0 reposts itself as type 1 through
 * runOnUiThread, so the scroll reaches the RecyclerView on the UI thread.
 */
package app.listener;

import com.selviro.ai.ui.AIChatActivity;

import app.databinding.AIChatBinding;

public final class AIChatUiTask implements Runnable {

    public final int type;
    public final AIChatActivity activity;

    public AIChatUiTask(AIChatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                activity.runOnUiThread(new AIChatUiTask(activity, 1));
                break;
            }

            default: {
                // A null binding skips the scroll. The position is the item count minus one, so
                // with 5 items the list scrolls to index 4.
                if (activity.binding != null) {
                    AIChatBinding binding = (AIChatBinding) activity.binding;
                    int position = activity.adapter.getItemCount() - 1;
                    binding.rvChat.scrollToPosition(position);
                }
                break;
            }
        }
    }
}
