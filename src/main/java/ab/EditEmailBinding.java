package ab;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selviro.yinpage.R;

/**
 * View binding of ai_activity_edit_email.xml: the root and the views the screen uses; the
 * get-code button is found under @id/get_code_button.
 */
public final class EditEmailBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final android.widget.EditText codeInput;

    public final android.widget.EditText emailInput;

    public final android.widget.TextView getCodeButton;

    public EditEmailBinding(ConstraintLayout rootView, android.widget.EditText codeInput, android.widget.EditText emailInput) {
        this.rootView = rootView;
        this.codeInput = codeInput;
        this.emailInput = emailInput;
        this.getCodeButton = rootView.findViewById(R.id.get_code_button);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
