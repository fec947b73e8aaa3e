package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of ai_activity_bind_phone.xml: the root and the views the screen uses.
 */
public final class BindPhoneBinding implements ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.TextView countryCodeEdit;

    public final android.widget.EditText phoneEdit;

    public final android.widget.EditText vcodeEdit;

    public BindPhoneBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.TextView countryCodeEdit, android.widget.EditText phoneEdit, android.widget.EditText vcodeEdit) {
        this.rootView = rootView;
        this.countryCodeEdit = countryCodeEdit;
        this.phoneEdit = phoneEdit;
        this.vcodeEdit = vcodeEdit;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
