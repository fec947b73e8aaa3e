package holder;

import androidx.recyclerview.widget.RecyclerView;
import app.listener.MultiCallbackHandler;
import android.view.View;

/** Row holder of a FAQ title (the binding keeps the row in target and the title in holder). itemView is the binding's root view. */
public final class FaqTitleHolder extends RecyclerView.ViewHolder {
    public final MultiCallbackHandler binding;

    public FaqTitleHolder(MultiCallbackHandler binding) {
        super((View) binding.target);
        this.binding = binding;
    }
}
