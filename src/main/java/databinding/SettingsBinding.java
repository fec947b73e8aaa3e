/*
 * Holds the settings screen's views. These are a back ImageView, four LinearLayout rows (account
 * management, language, privacy policy, user agreement), a ShadowLayout for the account management
 * row, a Switch for recording location, and TextViews for the account label, current language and
 * sign-out. All are final and assigned once. The root is private and reached through getRoot.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_settings.xml: the root and the views the screen uses.
 */
public final class SettingsBinding implements ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.ImageView ivBack;

    public final android.widget.LinearLayout llAccountManagement;

    public final android.widget.LinearLayout llChangeLanguage;

    public final android.widget.LinearLayout llPrivacyPolicy;

    public final android.widget.LinearLayout llUserAgreement;

    /**
     * ShadowLayout is a type from the com.dd library. It is a distinct field from
     * llAccountManagement and tvAccountManagement, though all three carry the account management
     * name.
     */
    public final com.dd.ShadowLayout slAccountManagement;

    /**
     * The location recording toggle is a framework Switch.
     */
    public final android.widget.Switch swRecordLocation;

    public final android.widget.TextView tvAccountManagement;

    public final android.widget.TextView tvLanguage;

    public final android.widget.TextView tvSignOut;

    /**
     * Arguments are stored as given. The four LinearLayout parameters share a type, so their order
     * must match the field order.
     */
    public SettingsBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.ImageView ivBack, android.widget.LinearLayout llAccountManagement, android.widget.LinearLayout llChangeLanguage, android.widget.LinearLayout llPrivacyPolicy, android.widget.LinearLayout llUserAgreement, com.dd.ShadowLayout slAccountManagement, android.widget.Switch swRecordLocation, android.widget.TextView tvAccountManagement, android.widget.TextView tvLanguage, android.widget.TextView tvSignOut) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llAccountManagement = llAccountManagement;
        this.llChangeLanguage = llChangeLanguage;
        this.llPrivacyPolicy = llPrivacyPolicy;
        this.llUserAgreement = llUserAgreement;
        this.slAccountManagement = slAccountManagement;
        this.swRecordLocation = swRecordLocation;
        this.tvAccountManagement = tvAccountManagement;
        this.tvLanguage = tvLanguage;
        this.tvSignOut = tvSignOut;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
