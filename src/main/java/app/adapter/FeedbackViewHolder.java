/*
 * Keeps the home-tab binding of one feedback row and uses its root as the item view.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import hometab.HomeTabHolder;

public final class FeedbackViewHolder extends RecyclerView.ViewHolder {
    public final HomeTabHolder binding;

    public FeedbackViewHolder(HomeTabHolder homeTabHolder) {
        super(homeTabHolder.getRoot());
        this.binding = homeTabHolder;
    }
}
