/*
 * Holds the personal page's views: a userLayout ConstraintLayout, a ShapeableImageView avatar,
 * name and sex TextViews, five LinearLayout rows and a framework Switch. Every child view is a
 * public final field fixed at construction and read directly by callers. Only the root is private;
 * it is reached through getRoot, typed as ConstraintLayout.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_mine.xml: the root and the views the screen uses.
 */
public final class FragmentMineBinding implements ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final androidx.constraintlayout.widget.ConstraintLayout userLayout;

    public final com.google.android.material.imageview.ShapeableImageView avatarView;

    public final android.widget.LinearLayout aboutLayout;

    public final android.widget.LinearLayout feedbackLayout;

    public final android.widget.LinearLayout findDeviceLayout;

    public final android.widget.LinearLayout storeLayout;

    public final android.widget.LinearLayout systemSettingsLayout;

    /**
     * This is the framework android.widget.Switch, not a Material switch.
     */
    public final android.widget.Switch autoPopupSwitch;

    public final android.widget.TextView nameView;

    public final android.widget.TextView sexView;

    /**
     * Each argument is stored exactly as given, with no null check, so a null passed in stays null
     * in its field. Several parameters share a type (five LinearLayouts, two TextViews), so a
     * swapped pair compiles without complaint.
     */
    public FragmentMineBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.constraintlayout.widget.ConstraintLayout userLayout, com.google.android.material.imageview.ShapeableImageView avatarView, android.widget.LinearLayout aboutLayout, android.widget.LinearLayout feedbackLayout, android.widget.LinearLayout findDeviceLayout, android.widget.LinearLayout storeLayout, android.widget.LinearLayout systemSettingsLayout, android.widget.Switch autoPopupSwitch, android.widget.TextView nameView, android.widget.TextView sexView) {
        this.rootView = rootView;
        this.userLayout = userLayout;
        this.avatarView = avatarView;
        this.aboutLayout = aboutLayout;
        this.feedbackLayout = feedbackLayout;
        this.findDeviceLayout = findDeviceLayout;
        this.storeLayout = storeLayout;
        this.systemSettingsLayout = systemSettingsLayout;
        this.autoPopupSwitch = autoPopupSwitch;
        this.nameView = nameView;
        this.sexView = sexView;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
