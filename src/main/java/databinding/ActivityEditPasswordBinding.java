/*
 * Stores the root and seven child views given by the caller. The root stays private and is reached
 * only through getRoot(), which meets the androidx ViewBinding contract with a covariant
 * ConstraintLayout return type. No lookup or null check happens here.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of ai_activity_edit_password.xml: the root and the views the screen uses.
 */
public final class ActivityEditPasswordBinding implements ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.TextView btnSendCode;

    public final android.widget.EditText etAccount;

    /**
     * Unlike the other et fields, which are EditText, etAreaCode is typed as TextView.
     */
    public final android.widget.TextView etAreaCode;

    public final android.widget.EditText etConfirmPassword;

    public final android.widget.EditText etNewPassword;

    public final android.widget.EditText etPassword;

    public final android.widget.EditText etVerifyCode;

    public ActivityEditPasswordBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.TextView btnSendCode, android.widget.EditText etAccount, android.widget.TextView etAreaCode, android.widget.EditText etConfirmPassword, android.widget.EditText etNewPassword, android.widget.EditText etPassword, android.widget.EditText etVerifyCode) {
        this.rootView = rootView;
        this.btnSendCode = btnSendCode;
        this.etAccount = etAccount;
        this.etAreaCode = etAreaCode;
        this.etConfirmPassword = etConfirmPassword;
        this.etNewPassword = etNewPassword;
        this.etPassword = etPassword;
        this.etVerifyCode = etVerifyCode;
    }

    /**
     * Narrows ViewBinding.getRoot() to ConstraintLayout, so callers get the layout type without
     * casting.
     */
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
