/*
 * Pairs one EqPreset with a checked flag that can be changed after creation.
 */
package com.selviro.yinpage.data;

import product.EqPreset;

public class EqPresetItem {
    /**
     * Both fields are package-private, so code in this package can read and write them directly
     * without the getters and setters.
     */
    EqPreset eqPreset;
    boolean isChecked;

    public EqPresetItem(EqPreset eqPreset, boolean isChecked) {
        this.eqPreset = eqPreset;
        this.isChecked = isChecked;
    }

    /**
     * Leaves the preset null and the flag false until the setters are called.
     */
    public EqPresetItem() {
    }

    public EqPreset getEqPreset() {
        return eqPreset;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setEqPreset(EqPreset eqPreset) {
        this.eqPreset = eqPreset;
    }

    @Override
    public String toString() {
        return "EqPresetItem{" +
                "eqPreset=" + eqPreset +
                ", isChecked=" + isChecked +
                '}';
    }
}
