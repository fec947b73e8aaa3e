/*
 * Wraps an ItemOptionBinding so binding code can reach its views, and uses getRoot() as the item
 * view.
 */
package app.chat.list;

import androidx.recyclerview.widget.RecyclerView;

import binding.ItemOptionBinding;

public final class ListItemHolder extends RecyclerView.ViewHolder {
    public final ItemOptionBinding binding;

    public ListItemHolder(ItemOptionBinding itemOptionBinding) {
        super(itemOptionBinding.getRoot());
        this.binding = itemOptionBinding;
    }
}
