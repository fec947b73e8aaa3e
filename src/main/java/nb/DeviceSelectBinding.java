/*
 * Gives the screen typed, final references to the views of one inflated device-select layout; the
 * constructor takes every view in field order and stores each reference unchanged, with no null
 * checks.
 */
package nb;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_device_select.xml: the root and the views the screen uses.
 */
public final class DeviceSelectBinding implements ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.ImageView ivBack;

    /**
     * Each of the three RecyclerView fields shows nothing until the caller gives it an adapter and
     * a layout manager.
     */
    public final androidx.recyclerview.widget.RecyclerView rvBtHeadset;

    public final androidx.recyclerview.widget.RecyclerView rvBtOws;

    public final androidx.recyclerview.widget.RecyclerView rvBtTws;

    public DeviceSelectBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.ImageView ivBack, androidx.recyclerview.widget.RecyclerView rvBtHeadset, androidx.recyclerview.widget.RecyclerView rvBtOws, androidx.recyclerview.widget.RecyclerView rvBtTws) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rvBtHeadset = rvBtHeadset;
        this.rvBtOws = rvBtOws;
        this.rvBtTws = rvBtTws;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
