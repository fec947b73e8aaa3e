package app.adapter;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Tells the list adapter which rows stay the same when a new list arrives. mode names the list
 * (2 scanned devices, 3 EQ presets, 4 FAQ titles, 5 feedback, 6 products, 7 device models, 8
 * videos, 9 white noise); every list compares its items by equals.
 */
public final class ItemDiffCallback extends DiffUtil.ItemCallback<Object> {
    public final int mode;

    public ItemDiffCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return oldItem == newItem || oldItem.equals(newItem);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }
}
