package app.chat.list;

import androidx.recyclerview.widget.RecyclerView;
import binding.ItemOptionBinding;

/** Row holder of a language with its check mark. itemView is the binding's root view. */
public final class LangHolder extends RecyclerView.ViewHolder {
    public final ItemOptionBinding binding;

    public LangHolder(ItemOptionBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
