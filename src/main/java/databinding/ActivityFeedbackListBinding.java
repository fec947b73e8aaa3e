/*
 * Keeps a root, an ImageView and a RecyclerView in final fields, and exposes the root through
 * ViewBinding.getRoot().
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_feedback_list.xml: the root and the views the screen uses.
 */
public final class ActivityFeedbackListBinding implements ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.ImageView ivArrow;

    public final androidx.recyclerview.widget.RecyclerView rvFeedbackList;

    /**
     * Here the ImageView comes before the root in the parameter list, so callers must not assume
     * the root is passed first.
     */
    public ActivityFeedbackListBinding(android.widget.ImageView ivArrow, androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.recyclerview.widget.RecyclerView rvFeedbackList) {
        this.ivArrow = ivArrow;
        this.rootView = rootView;
        this.rvFeedbackList = rvFeedbackList;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
