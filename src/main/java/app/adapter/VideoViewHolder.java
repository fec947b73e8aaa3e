/*
 * Keeps the binding of one video row and uses its root as the item view.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import oa.b_2;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public final b_2 binding;

    public VideoViewHolder(b_2 videoBinding) {
        super(videoBinding.getRoot());
        this.binding = videoBinding;
    }
}
