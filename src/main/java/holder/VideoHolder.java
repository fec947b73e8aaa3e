package holder;

import androidx.recyclerview.widget.RecyclerView;
import app.core.DeviceCompatHelper;
import android.view.View;

/** Row holder of a video (the binding keeps the row in primary, the play icon in secondary and the image in tertiary). itemView is the binding's root view. */
public final class VideoHolder extends RecyclerView.ViewHolder {
    public final DeviceCompatHelper binding;

    public VideoHolder(DeviceCompatHelper binding) {
        super((View) binding.primary);
        this.binding = binding;
    }
}
