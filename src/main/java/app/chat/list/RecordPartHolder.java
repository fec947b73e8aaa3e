package app.chat.list;

import androidx.recyclerview.widget.RecyclerView;
import app.core.DeviceCompatHelper;
import android.view.View;

/** Row holder of a recording part (the binding keeps the row in primary, the text in secondary and the time in tertiary). itemView is the binding's root view. */
public final class RecordPartHolder extends RecyclerView.ViewHolder {
    public final DeviceCompatHelper binding;

    public RecordPartHolder(DeviceCompatHelper binding) {
        super((View) binding.primary);
        this.binding = binding;
    }
}
