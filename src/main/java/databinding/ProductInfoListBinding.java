/*
 * Holds the product info list screen's root ConstraintLayout, an arrow ImageView and the
 * RecyclerView of product descriptions. All are final and assigned once.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_product_info_list.xml: the root and the views the screen uses.
 */
public final class ProductInfoListBinding implements ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.ImageView ivArrow;

    public final androidx.recyclerview.widget.RecyclerView rvProductDescList;

    /**
     * The parameter order differs from the other bindings here: the arrow ImageView comes first
     * and the root second. Callers must pass the arrow before the root.
     */
    public ProductInfoListBinding(android.widget.ImageView ivArrow, androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.recyclerview.widget.RecyclerView rvProductDescList) {
        this.ivArrow = ivArrow;
        this.rootView = rootView;
        this.rvProductDescList = rvProductDescList;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
