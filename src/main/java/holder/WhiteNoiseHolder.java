package holder;

import androidx.recyclerview.widget.RecyclerView;
import view.ViewFinderHolder;

/** Row holder of a white-noise sound. itemView is the binding's root view. */
public final class WhiteNoiseHolder extends RecyclerView.ViewHolder {
    public final ViewFinderHolder binding;

    public WhiteNoiseHolder(ViewFinderHolder binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
