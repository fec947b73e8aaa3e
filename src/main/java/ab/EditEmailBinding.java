package ab;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of ai_activity_edit_email.xml: the root and the views the screen uses.
 */
public final class EditEmailBinding implements ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.EditText codeInput;

    public final android.widget.EditText emailInput;

    public EditEmailBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.EditText codeInput, android.widget.EditText emailInput) {
        this.rootView = rootView;
        this.codeInput = codeInput;
        this.emailInput = emailInput;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
