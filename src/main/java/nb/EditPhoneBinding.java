/*
 * The views of one inflated edit-phone layout as final, typed fields: two EditText inputs, three
 * TextViews, an arrow image and three plain Views. Each reference is stored as given, with no null
 * checks, and never changes afterwards.
 */
package nb;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_edit_phone.xml: the root and the views the screen uses.
 */
public final class EditPhoneBinding implements ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.ImageView ivArrow;

    public final android.widget.TextView tvAreaCode;

    public final android.widget.TextView tvChangePhone;

    public final android.widget.TextView tvGetVcode;

    /**
     * Both EditText fields carry a tv prefix yet are editable, so their input is read with
     * getText().
     */
    public final android.widget.EditText tvUserId;

    public final android.widget.EditText tvVcode;

    public final android.view.View viewLine1;

    public final android.view.View viewLine2;

    /**
     * A bare View, like viewLine1 and viewLine2: it exposes only generic calls such as
     * setVisibility or setBackgroundColor.
     */
    public final android.view.View viewUserIdLine;

    public EditPhoneBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.ImageView ivArrow, android.widget.TextView tvAreaCode, android.widget.TextView tvChangePhone, android.widget.TextView tvGetVcode, android.widget.EditText tvUserId, android.widget.EditText tvVcode, android.view.View viewLine1, android.view.View viewLine2, android.view.View viewUserIdLine) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.tvAreaCode = tvAreaCode;
        this.tvChangePhone = tvChangePhone;
        this.tvGetVcode = tvGetVcode;
        this.tvUserId = tvUserId;
        this.tvVcode = tvVcode;
        this.viewLine1 = viewLine1;
        this.viewLine2 = viewLine2;
        this.viewUserIdLine = viewUserIdLine;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
