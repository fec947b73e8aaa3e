/*
 * Holds the image-and-text binding of one small device row and passes its root to RecyclerView.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import holder.ImageTextBinding;

public final class DeviceSmallViewHolder extends RecyclerView.ViewHolder {
    public final ImageTextBinding binding;

    public DeviceSmallViewHolder(ImageTextBinding imageTextBinding) {
        super(imageTextBinding.getRoot());
        this.binding = imageTextBinding;
    }
}
