/*
 * Holds the account screen's root layout, its back button, the three tappable rows and the phone
 * number text, all set once by the constructor. getRoot returns the ConstraintLayout directly,
 * typed as such, so callers need no cast.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_account_manage.xml: the root and the views the screen uses.
 */
public final class AccountManageBinding implements ViewBinding {

    /**
     * Private; the other views are public final fields, but the root is reached only through
     * getRoot.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.ImageView backButton;

    public final android.widget.LinearLayout changePasswordLayout;

    public final android.widget.LinearLayout logoutLayout;

    public final android.widget.LinearLayout phoneNumberLayout;

    /**
     * The text view sits apart from phoneNumberLayout, so the number can be set without touching
     * the row that holds it.
     */
    public final android.widget.TextView phoneNumberView;

    /**
     * Each argument is stored unchanged in the field of the same name; a null passes straight
     * through, since nothing here checks it.
     */
    public AccountManageBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.ImageView backButton, android.widget.LinearLayout changePasswordLayout, android.widget.LinearLayout logoutLayout, android.widget.LinearLayout phoneNumberLayout, android.widget.TextView phoneNumberView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.changePasswordLayout = changePasswordLayout;
        this.logoutLayout = logoutLayout;
        this.phoneNumberLayout = phoneNumberLayout;
        this.phoneNumberView = phoneNumberView;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
