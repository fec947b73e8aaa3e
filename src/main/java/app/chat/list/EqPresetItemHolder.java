/*
 * Keeps an ItemOptionBinding for binding code and passes its getRoot() view to ViewHolder as the
 * row's item view.
 */
package app.chat.list;

import androidx.recyclerview.widget.RecyclerView;

import binding.ItemOptionBinding;

public final class EqPresetItemHolder extends RecyclerView.ViewHolder {
    public final ItemOptionBinding binding;

    public EqPresetItemHolder(ItemOptionBinding itemOptionBinding) {
        super(itemOptionBinding.getRoot());
        this.binding = itemOptionBinding;
    }
}
