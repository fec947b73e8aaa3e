/*
 * Typed, final references to the views of one inflated edit-password layout: two EditText fields,
 * two CheckBoxes, an arrow image, a TextView and two plain Views. The constructor stores each
 * reference unchanged, without null checks.
 */
package nb;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_edit_password.xml: the root and the views the screen uses.
 */
public final class EditPasswordBinding implements ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * A CheckBox holds only its checked state; nothing in this class links either CheckBox to
     * either password field, so that link lives in the code using the binding.
     */
    public final android.widget.CheckBox cbNewPasswordPreview;

    public final android.widget.CheckBox cbOldPasswordPreview;

    public final android.widget.ImageView ivArrow;

    public final android.widget.TextView tvChangePassword;

    public final android.widget.EditText tvNewPassword;

    public final android.widget.EditText tvOldPassword;

    /**
     * Plain android.view.View fields, so only generic calls such as setVisibility or
     * setBackgroundColor apply to them.
     */
    public final android.view.View viewLine1;

    public final android.view.View viewLine2;

    public EditPasswordBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.CheckBox cbNewPasswordPreview, android.widget.CheckBox cbOldPasswordPreview, android.widget.ImageView ivArrow, android.widget.TextView tvChangePassword, android.widget.EditText tvNewPassword, android.widget.EditText tvOldPassword, android.view.View viewLine1, android.view.View viewLine2) {
        this.rootView = rootView;
        this.cbNewPasswordPreview = cbNewPasswordPreview;
        this.cbOldPasswordPreview = cbOldPasswordPreview;
        this.ivArrow = ivArrow;
        this.tvChangePassword = tvChangePassword;
        this.tvNewPassword = tvNewPassword;
        this.tvOldPassword = tvOldPassword;
        this.viewLine1 = viewLine1;
        this.viewLine2 = viewLine2;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
