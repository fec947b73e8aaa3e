/*
 * Abstract RecyclerView holder that the media listeners cast to when they read adapter positions.
 */
package app.ui.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class MediaViewHolder extends RecyclerView.ViewHolder {
    protected MediaViewHolder(View itemView) {
        super(itemView);
    }
}
