/*
 * Stores the root and eight child views, including a Material LinearProgressIndicator, in final
 * fields that the constructor sets once. getRoot() returns the private root typed as
 * ConstraintLayout to satisfy ViewBinding. No view lookup or validation happens here.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_firmware_upgrade.xml: the root and the views the screen uses.
 */
public final class ActivityFirmwareUpgradeBinding implements ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final androidx.constraintlayout.widget.ConstraintLayout clUpgradeTip;

    public final android.widget.ImageView ivBack;

    public final com.google.android.material.progressindicator.LinearProgressIndicator piUpgrade;

    public final android.widget.TextView tvFirmwareVersion;

    public final android.widget.TextView tvUpdateContentTip;

    public final android.widget.TextView tvUpgrade;

    public final android.widget.TextView tvUpgradeDemo;

    public final android.widget.TextView tvUpgradeTip;

    /**
     * The last five of the nine parameters are TextViews in a row. Their order here alone decides
     * which view each field names, so swapping two compiles silently.
     */
    public ActivityFirmwareUpgradeBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.constraintlayout.widget.ConstraintLayout clUpgradeTip, android.widget.ImageView ivBack, com.google.android.material.progressindicator.LinearProgressIndicator piUpgrade, android.widget.TextView tvFirmwareVersion, android.widget.TextView tvUpdateContentTip, android.widget.TextView tvUpgrade, android.widget.TextView tvUpgradeDemo, android.widget.TextView tvUpgradeTip) {
        this.rootView = rootView;
        this.clUpgradeTip = clUpgradeTip;
        this.ivBack = ivBack;
        this.piUpgrade = piUpgrade;
        this.tvFirmwareVersion = tvFirmwareVersion;
        this.tvUpdateContentTip = tvUpdateContentTip;
        this.tvUpgrade = tvUpgrade;
        this.tvUpgradeDemo = tvUpgradeDemo;
        this.tvUpgradeTip = tvUpgradeTip;
    }

    /**
     * Returns the root captured at construction; it is null only if a null root was passed in.
     */
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
