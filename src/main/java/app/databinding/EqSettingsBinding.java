/*
 * Holds the views of the EQ settings screen: the preset list, the custom-slot rows with their
 * check marks, the reset and back icons, and the nested binding of the ten-band panel. It only
 * stores references, so every view must come from the one inflated layout.
 */
package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_eq_setting.xml: the root and the views the screen uses.
 */
public final class EqSettingsBinding implements ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final androidx.constraintlayout.widget.ConstraintLayout clEqCustom;

    /**
     * Each custom row pairs with the check-mark image of the same number: clEqCustom1 with
     * ivEqCustom1Checked, and clEqCustom2 with ivEqCustom2Checked.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout clEqCustom1;

    public final androidx.constraintlayout.widget.ConstraintLayout clEqCustom2;

    /**
     * A binding, not a view: the band seek bars are reached as icEqAdjust.sbEq1 and so on, and its
     * own root is the included panel.
     */
    public final app.databinding.EqBandBinding icEqAdjust;

    public final android.widget.ImageView ivBack;

    public final android.widget.ImageView ivEqCustom1Checked;

    public final android.widget.ImageView ivEqCustom2Checked;

    public final android.widget.ImageView ivEqReset;

    public final androidx.recyclerview.widget.RecyclerView rvEqPreset;

    public final android.widget.TextView tvCustom;

    public final android.widget.TextView tvPreset;

    /**
     * Arguments follow field-name order; several share ConstraintLayout or ImageView, so swapping
     * two compiles but binds the wrong view.
     */
    public EqSettingsBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.constraintlayout.widget.ConstraintLayout clEqCustom, androidx.constraintlayout.widget.ConstraintLayout clEqCustom1, androidx.constraintlayout.widget.ConstraintLayout clEqCustom2, app.databinding.EqBandBinding icEqAdjust, android.widget.ImageView ivBack, android.widget.ImageView ivEqCustom1Checked, android.widget.ImageView ivEqCustom2Checked, android.widget.ImageView ivEqReset, androidx.recyclerview.widget.RecyclerView rvEqPreset, android.widget.TextView tvCustom, android.widget.TextView tvPreset) {
        this.rootView = rootView;
        this.clEqCustom = clEqCustom;
        this.clEqCustom1 = clEqCustom1;
        this.clEqCustom2 = clEqCustom2;
        this.icEqAdjust = icEqAdjust;
        this.ivBack = ivBack;
        this.ivEqCustom1Checked = ivEqCustom1Checked;
        this.ivEqCustom2Checked = ivEqCustom2Checked;
        this.ivEqReset = ivEqReset;
        this.rvEqPreset = rvEqPreset;
        this.tvCustom = tvCustom;
        this.tvPreset = tvPreset;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
