package app.chat.list;

import androidx.recyclerview.widget.RecyclerView;

import binding.AiItemDeviceBinding;

/**
 * Row holder of the AI device picker (ai_item_device). itemView is the binding's root view.
 */
public final class AiDeviceItemHolder extends RecyclerView.ViewHolder {
    public final AiItemDeviceBinding binding;

    public AiDeviceItemHolder(AiItemDeviceBinding aiItemDeviceBinding) {
        super(aiItemDeviceBinding.getRoot());
        this.binding = aiItemDeviceBinding;
    }
}
