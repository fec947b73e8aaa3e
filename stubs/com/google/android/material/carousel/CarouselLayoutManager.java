// Stand-in for Material's CarouselLayoutManager (com.google.android.material.carousel, absent from material 1.4.0):
// only w(), run after the item sizes change, which lays the carousel out again.
package com.google.android.material.carousel;

import androidx.recyclerview.widget.RecyclerView;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /** Lays the items out again with the new sizes. */
    public void w() {
        requestLayout();
    }
}
