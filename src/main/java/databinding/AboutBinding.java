/*
 * Holds the about screen's root layout, its back button and its two version text views, all handed
 * in once through the constructor. getRoot narrows its return type to ConstraintLayout, so callers
 * get the concrete layout without a cast.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_about.xml: the root and the views the screen uses.
 */
public final class AboutBinding implements ViewBinding {

    /**
     * Private, so the root is reached only through getRoot.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.ImageView backButton;

    public final android.widget.TextView versionCodeView;

    public final android.widget.TextView versionNameView;

    /**
     * Arguments are stored as given, in the same order as the fields, with no null check.
     */
    public AboutBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.ImageView backButton, android.widget.TextView versionCodeView, android.widget.TextView versionNameView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.versionCodeView = versionCodeView;
        this.versionNameView = versionNameView;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
