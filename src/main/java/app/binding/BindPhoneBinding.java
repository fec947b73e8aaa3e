package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selviro.yinpage.R;

/**
 * View binding of ai_activity_bind_phone.xml (the bind-phone and change-phone screens): the root
 * and the views the screens use; the get-code button is found under @id/get_code_button.
 */
public final class BindPhoneBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final android.widget.TextView countryCodeEdit;

    public final android.widget.EditText phoneEdit;

    public final android.widget.EditText vcodeEdit;

    public final android.widget.TextView getCodeButton;

    public BindPhoneBinding(ConstraintLayout rootView, android.widget.TextView countryCodeEdit, android.widget.EditText phoneEdit, android.widget.EditText vcodeEdit) {
        this.rootView = rootView;
        this.countryCodeEdit = countryCodeEdit;
        this.phoneEdit = phoneEdit;
        this.vcodeEdit = vcodeEdit;
        this.getCodeButton = rootView.findViewById(R.id.get_code_button);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
