package holder;

import androidx.recyclerview.widget.RecyclerView;
import binding.ItemOptionBinding;

/** Row holder of a small device. itemView is the binding's root view. */
public final class DeviceSmallHolder extends RecyclerView.ViewHolder {
    public final ItemOptionBinding binding;

    public DeviceSmallHolder(ItemOptionBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
