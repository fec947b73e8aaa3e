package holder;

import androidx.recyclerview.widget.RecyclerView;
import binding.ItemDeviceBinding;

/** Row holder of a scanned device. itemView is the binding's root view. */
public final class DeviceScannedHolder extends RecyclerView.ViewHolder {
    public final ItemDeviceBinding binding;

    public DeviceScannedHolder(ItemDeviceBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
