package holder;

import androidx.recyclerview.widget.RecyclerView;
import feedback.FeedbackBinding;

/** Row holder of a feedback entry. itemView is the binding's root view. */
public final class FeedbackHolder extends RecyclerView.ViewHolder {
    public final FeedbackBinding binding;

    public FeedbackHolder(FeedbackBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
