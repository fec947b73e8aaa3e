/*
 * Keeps the binding of one white-noise row so the adapter can set its name and image.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import oa.b_2;

public final class WhiteNoiseViewHolder extends RecyclerView.ViewHolder {
    public final b_2 binding;

    public WhiteNoiseViewHolder(b_2 whiteNoiseBinding) {
        super(whiteNoiseBinding.getRoot());
        this.binding = whiteNoiseBinding;
    }
}
