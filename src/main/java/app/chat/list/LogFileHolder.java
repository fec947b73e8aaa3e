package app.chat.list;

import androidx.recyclerview.widget.RecyclerView;
import layout.ItemTextBinding;

/** Row holder of a log file. itemView is the binding's root view. */
public final class LogFileHolder extends RecyclerView.ViewHolder {
    public final ItemTextBinding binding;

    public LogFileHolder(ItemTextBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
