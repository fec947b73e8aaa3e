/*
 * Keeps the dialog-style binding of one EQ preset row so the adapter can fill its views.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import dialog.DialogViewBinding;

public final class EqPresetViewHolder extends RecyclerView.ViewHolder {
    public final DialogViewBinding binding;

    public EqPresetViewHolder(DialogViewBinding dialogViewBinding) {
        super(dialogViewBinding.getRoot());
        this.binding = dialogViewBinding;
    }
}
