package holder;

import androidx.recyclerview.widget.RecyclerView;
import eq.EqPresetBinding;

/** Row holder of an EQ preset. itemView is the binding's root view. */
public final class EqPresetHolder extends RecyclerView.ViewHolder {
    public final EqPresetBinding binding;

    public EqPresetHolder(EqPresetBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
