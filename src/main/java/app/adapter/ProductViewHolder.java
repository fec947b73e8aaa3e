/*
 * Keeps the image-and-text binding of one product row and exposes it so the adapter can bind it.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import holder.ImageTextBinding;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public final ImageTextBinding binding;

    public ProductViewHolder(ImageTextBinding imageTextBinding) {
        super(imageTextBinding.getRoot());
        this.binding = imageTextBinding;
    }
}
