package holder;

import androidx.recyclerview.widget.RecyclerView;
import binding.ItemOptionBinding;

/** Row holder of a product. itemView is the binding's root view. */
public final class ProductHolder extends RecyclerView.ViewHolder {
    public final ItemOptionBinding binding;

    public ProductHolder(ItemOptionBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
