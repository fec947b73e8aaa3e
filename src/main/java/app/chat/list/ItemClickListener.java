package app.chat.list;

import android.view.View;

/**
 * Click on a row of the AI chat (action 0 image row, 1 text row) or of the audio record list.
 * The adapter's payload is the screen's listener; nothing happens while it is not set.
 */
public final class ItemClickListener implements View.OnClickListener {
    /** What the screen that shows the list implements to hear about clicked rows. */
    public interface OnItemClick {
        void onItemClick(Object item, int action);
    }

    public final MultiTypeAdapter adapter;
    public final Object item;
    public final int action;

    public ItemClickListener(MultiTypeAdapter adapter, Object item, int action) {
        this.adapter = adapter;
        this.item = item;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        Object listener = this.adapter.payload;
        if (listener instanceof OnItemClick) {
            ((OnItemClick) listener).onItemClick(this.item, this.action);
        }
    }
}
