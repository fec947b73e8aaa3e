/*
 * Holds the video list screen's root ConstraintLayout, an arrow ImageView and the RecyclerView of
 * videos. All three are set once in the constructor.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_video_list.xml: the root and the views the screen uses.
 */
public final class VideoListBinding implements ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.ImageView ivArrow;

    public final androidx.recyclerview.widget.RecyclerView rvVideoList;

    public VideoListBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.ImageView ivArrow, androidx.recyclerview.widget.RecyclerView rvVideoList) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.rvVideoList = rvVideoList;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
