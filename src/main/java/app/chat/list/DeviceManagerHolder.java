package app.chat.list;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.s3_2;

/** Row holder of a licensed device. itemView is the binding's root view. */
public final class DeviceManagerHolder extends RecyclerView.ViewHolder {
    public final s3_2 binding;

    public DeviceManagerHolder(s3_2 binding) {
        super(binding.a());
        this.binding = binding;
    }
}
