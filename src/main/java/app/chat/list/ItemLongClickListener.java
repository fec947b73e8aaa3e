package app.chat.list;

import android.view.View;

/**
 * Long click on a row of the AI chat (action 0) or of the audio record list (action 1). The
 * adapter's payload is the screen's listener; the long click is consumed only when it handles it.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    /** What the screen that shows the list implements to hear about long-clicked rows. */
    public interface OnItemLongClick {
        boolean onItemLongClick(Object item, int action);
    }

    public final MultiTypeAdapter adapter;
    public final Object item;
    public final int action;

    public ItemLongClickListener(MultiTypeAdapter adapter, Object item, int action) {
        this.adapter = adapter;
        this.item = item;
        this.action = action;
    }

    @Override
    public final boolean onLongClick(View view) {
        Object listener = this.adapter.payload;
        if (listener instanceof OnItemLongClick) {
            return ((OnItemLongClick) listener).onItemLongClick(this.item, this.action);
        }
        return false;
    }
}
