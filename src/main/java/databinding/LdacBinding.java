/*
 * Holds the LDAC screen's root ConstraintLayout, its back ImageView and the switch controlling
 * LDAC. All are assigned once in the constructor.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_ldac.xml: the root and the views the screen uses.
 */
public final class LdacBinding implements ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.ImageView ivBack;

    public final android.widget.Switch swLdac;

    public LdacBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.ImageView ivBack, android.widget.Switch swLdac) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.swLdac = swLdac;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
