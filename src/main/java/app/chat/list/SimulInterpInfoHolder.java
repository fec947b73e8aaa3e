package app.chat.list;

import androidx.recyclerview.widget.RecyclerView;
import interp.SimulInterpBinding;

/** Row holder of a simultaneous interpretation record. itemView is the binding's root view. */
public final class SimulInterpInfoHolder extends RecyclerView.ViewHolder {
    public final SimulInterpBinding binding;

    public SimulInterpInfoHolder(SimulInterpBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
