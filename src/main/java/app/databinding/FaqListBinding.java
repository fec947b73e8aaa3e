/*
 * Holds the FAQ list screen's root, its arrow image and the RecyclerView of entries, stored as the
 * constructor receives them with no lookup.
 */
package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_faq_list.xml: the root and the views the screen uses.
 */
public final class FaqListBinding implements ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.ImageView ivArrow;

    public final androidx.recyclerview.widget.RecyclerView rvFaqList;

    /**
     * Does no null check; getRoot returns the rootView passed here.
     */
    public FaqListBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.ImageView ivArrow, androidx.recyclerview.widget.RecyclerView rvFaqList) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.rvFaqList = rvFaqList;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
