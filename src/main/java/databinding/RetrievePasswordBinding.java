/*
 * Holds the password retrieval screen's views. These are email and phone user-id containers with
 * their EditTexts, an area code TextView, a verification code EditText with its get-code button, a
 * password EditText with preview CheckBox and clear ImageView, the submit TextView, a back
 * ImageView and four divider Views. All fields are final and set once by the constructor. The root
 * is private and reached through getRoot.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_retrieve_password.xml: the root and the views the screen uses.
 */
public final class RetrievePasswordBinding implements ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.CheckBox cbPasswordPreview;

    public final androidx.constraintlayout.widget.ConstraintLayout clUserIdEmail;

    /**
     * The email and phone containers are separate ConstraintLayouts, each paired with its own
     * EditText below.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout clUserIdPhone;

    public final android.widget.EditText etUserIdEmail;

    public final android.widget.EditText etUserIdPhone;

    public final android.widget.ImageView ivBack;

    /**
     * The clear icon sits next to the password EditText. It is its own field, separate from the
     * preview CheckBox.
     */
    public final android.widget.ImageView ivPasswordClear;

    public final android.widget.TextView tvAreaCode;

    public final android.widget.TextView tvGetVcode;

    /**
     * tvPassword and tvVcode are EditTexts despite the tv prefix, so their text is read as
     * editable input.
     */
    public final android.widget.EditText tvPassword;

    public final android.widget.TextView tvRetrievePassword;

    public final android.widget.EditText tvVcode;

    /**
     * These four fields are plain Views used as dividers, with no widget behaviour.
     */
    public final android.view.View viewLine;

    public final android.view.View viewLine2;

    public final android.view.View viewLine3;

    public final android.view.View viewUserIdLine;

    /**
     * Seventeen arguments are stored as given, with no checks. Several share types (EditText,
     * TextView, View), so the order must follow this list exactly.
     */
    public RetrievePasswordBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.CheckBox cbPasswordPreview, androidx.constraintlayout.widget.ConstraintLayout clUserIdEmail, androidx.constraintlayout.widget.ConstraintLayout clUserIdPhone, android.widget.EditText etUserIdEmail, android.widget.EditText etUserIdPhone, android.widget.ImageView ivBack, android.widget.ImageView ivPasswordClear, android.widget.TextView tvAreaCode, android.widget.TextView tvGetVcode, android.widget.EditText tvPassword, android.widget.TextView tvRetrievePassword, android.widget.EditText tvVcode, android.view.View viewLine, android.view.View viewLine2, android.view.View viewLine3, android.view.View viewUserIdLine) {
        this.rootView = rootView;
        this.cbPasswordPreview = cbPasswordPreview;
        this.clUserIdEmail = clUserIdEmail;
        this.clUserIdPhone = clUserIdPhone;
        this.etUserIdEmail = etUserIdEmail;
        this.etUserIdPhone = etUserIdPhone;
        this.ivBack = ivBack;
        this.ivPasswordClear = ivPasswordClear;
        this.tvAreaCode = tvAreaCode;
        this.tvGetVcode = tvGetVcode;
        this.tvPassword = tvPassword;
        this.tvRetrievePassword = tvRetrievePassword;
        this.tvVcode = tvVcode;
        this.viewLine = viewLine;
        this.viewLine2 = viewLine2;
        this.viewLine3 = viewLine3;
        this.viewUserIdLine = viewUserIdLine;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
