/*
 * Keeps the multi-purpose binding of one FAQ title row and uses its ConstraintLayout as the item
 * view.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.data2.MultiPurposeHolder;

public final class FaqTitleViewHolder extends RecyclerView.ViewHolder {
    public final MultiPurposeHolder binding;

    public FaqTitleViewHolder(MultiPurposeHolder multiPurposeHolder) {
        super(multiPurposeHolder.getConstraintLayout());
        this.binding = multiPurposeHolder;
    }
}
