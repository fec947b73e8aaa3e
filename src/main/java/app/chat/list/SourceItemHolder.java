/*
 * Keeps a SourceItemBinding for binding code and hands its root field to ViewHolder as the item
 * view.
 */
package app.chat.list;

import androidx.recyclerview.widget.RecyclerView;

import databinding.SourceItemBinding;

public final class SourceItemHolder extends RecyclerView.ViewHolder {
    public final SourceItemBinding binding;

    public SourceItemHolder(SourceItemBinding sourceItemBinding) {
        super(sourceItemBinding.root);
        this.binding = sourceItemBinding;
    }
}
