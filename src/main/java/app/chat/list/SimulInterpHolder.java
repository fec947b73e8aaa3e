package app.chat.list;

import androidx.recyclerview.widget.RecyclerView;
import layout.ItemTextBinding;

/** Row holder of a simultaneous interpretation sentence. itemView is the binding's root view. */
public final class SimulInterpHolder extends RecyclerView.ViewHolder {
    public final ItemTextBinding binding;

    public SimulInterpHolder(ItemTextBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
