package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import databinding.DeviceScannedBinding;

/**
 * Holder for a scanned device row; the binding root is the item view.
 */
public final class DeviceScannedViewHolder extends RecyclerView.ViewHolder {
    public final DeviceScannedBinding binding;

    public DeviceScannedViewHolder(DeviceScannedBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
