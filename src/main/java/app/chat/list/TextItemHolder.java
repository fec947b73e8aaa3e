/*
 * Text row holder that AiChatAdapter uses for every view type other than 2; getRoot() becomes the
 * item view.
 */
package app.chat.list;

import androidx.recyclerview.widget.RecyclerView;

import binding.ItemOptionBinding;

public final class TextItemHolder extends RecyclerView.ViewHolder {
    public final ItemOptionBinding binding;

    public TextItemHolder(ItemOptionBinding itemOptionBinding) {
        super(itemOptionBinding.getRoot());
        this.binding = itemOptionBinding;
    }
}
