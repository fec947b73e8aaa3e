/*
 * Keeps an ItemOptionBinding so binding code can reach its views, with getRoot() as the
 * ViewHolder's item view.
 */
package app.chat.list;

import androidx.recyclerview.widget.RecyclerView;

import binding.ItemOptionBinding;

public final class DeviceItemHolder extends RecyclerView.ViewHolder {
    public final ItemOptionBinding binding;

    public DeviceItemHolder(ItemOptionBinding itemOptionBinding) {
        super(itemOptionBinding.getRoot());
        this.binding = itemOptionBinding;
    }
}
