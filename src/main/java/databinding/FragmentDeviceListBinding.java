/*
 * Holds the device list screen's views: a root ConstraintLayout, an add ImageView and a
 * RecyclerView. All three are set once in the constructor, and the root is read back through
 * getRoot.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_device_list.xml: the root and the views the screen uses.
 */
public final class FragmentDeviceListBinding implements ViewBinding {

    /**
     * This is the only private field. The child views are public final fields read directly.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.ImageView addButton;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public FragmentDeviceListBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.ImageView addButton, androidx.recyclerview.widget.RecyclerView recyclerView) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.recyclerView = recyclerView;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
