package holder;

import androidx.recyclerview.widget.RecyclerView;
import binding.ItemDeviceScannedBinding;

/** Row holder of a scanned device. itemView is the binding's root view. */
public final class DeviceScannedHolder extends RecyclerView.ViewHolder {
    public final ItemDeviceScannedBinding binding;

    public DeviceScannedHolder(ItemDeviceScannedBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
