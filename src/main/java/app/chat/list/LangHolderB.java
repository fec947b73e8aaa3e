package app.chat.list;

import androidx.recyclerview.widget.RecyclerView;
import view.ViewFinderHolder;

/** Row holder of a language. itemView is the binding's root view. */
public final class LangHolderB extends RecyclerView.ViewHolder {
    public final ViewFinderHolder binding;

    public LangHolderB(ViewFinderHolder binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
