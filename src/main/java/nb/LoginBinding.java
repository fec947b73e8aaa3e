/*
 * Typed, final references to the views of one inflated login layout, including two nested
 * ConstraintLayout groups besides the root. The constructor takes nineteen views, the root first,
 * and stores each reference unchanged without null checks. A wrong argument order would therefore
 * silently swap views of the same type, such as the many TextViews.
 */
package nb;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_login.xml: the root and the views the screen uses.
 */
public final class LoginBinding implements ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.CheckBox cbPasswordPreview;

    /**
     * Two nested groups, one for an email field and one for a phone field by their names; this
     * class never toggles them, so their visibility is set by the code holding the binding.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout clUserIdEmail;

    public final androidx.constraintlayout.widget.ConstraintLayout clUserIdPhone;

    /**
     * etUserIdEmail and etUserIdPhone are EditText, so input is read from them with getText().
     */
    public final android.widget.EditText etUserIdEmail;

    public final android.widget.EditText etUserIdPhone;

    public final android.widget.ImageView ivAgreement;

    public final android.widget.ImageView ivPasswordClear;

    public final android.widget.LinearLayout llAgreement;

    public final android.widget.TextView tvAgreement;

    public final android.widget.TextView tvAreaCode;

    public final android.widget.TextView tvForgetPassword;

    public final android.widget.TextView tvLogin;

    /**
     * Editable despite the tv prefix; cbPasswordPreview is a CheckBox whose checked state this
     * class does not connect to this field.
     */
    public final android.widget.EditText tvPassword;

    public final android.widget.TextView tvRegister;

    public final android.widget.TextView tvVisitorLogin;

    /**
     * Bare Views with only generic calls such as setVisibility; the same holds for viewLine2 and
     * viewUserIdLine.
     */
    public final android.view.View viewLine;

    public final android.view.View viewLine2;

    public final android.view.View viewUserIdLine;

    public LoginBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.CheckBox cbPasswordPreview, androidx.constraintlayout.widget.ConstraintLayout clUserIdEmail, androidx.constraintlayout.widget.ConstraintLayout clUserIdPhone, android.widget.EditText etUserIdEmail, android.widget.EditText etUserIdPhone, android.widget.ImageView ivAgreement, android.widget.ImageView ivPasswordClear, android.widget.LinearLayout llAgreement, android.widget.TextView tvAgreement, android.widget.TextView tvAreaCode, android.widget.TextView tvForgetPassword, android.widget.TextView tvLogin, android.widget.EditText tvPassword, android.widget.TextView tvRegister, android.widget.TextView tvVisitorLogin, android.view.View viewLine, android.view.View viewLine2, android.view.View viewUserIdLine) {
        this.rootView = rootView;
        this.cbPasswordPreview = cbPasswordPreview;
        this.clUserIdEmail = clUserIdEmail;
        this.clUserIdPhone = clUserIdPhone;
        this.etUserIdEmail = etUserIdEmail;
        this.etUserIdPhone = etUserIdPhone;
        this.ivAgreement = ivAgreement;
        this.ivPasswordClear = ivPasswordClear;
        this.llAgreement = llAgreement;
        this.tvAgreement = tvAgreement;
        this.tvAreaCode = tvAreaCode;
        this.tvForgetPassword = tvForgetPassword;
        this.tvLogin = tvLogin;
        this.tvPassword = tvPassword;
        this.tvRegister = tvRegister;
        this.tvVisitorLogin = tvVisitorLogin;
        this.viewLine = viewLine;
        this.viewLine2 = viewLine2;
        this.viewUserIdLine = viewUserIdLine;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
