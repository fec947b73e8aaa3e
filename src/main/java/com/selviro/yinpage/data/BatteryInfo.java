/*
 * Holds one battery report for the earbuds and the case as plain mutable fields that are set one
 * at a time. Nothing validates the values, so each level starts at 0 and each flag at false until
 * it is set.
 */
package com.selviro.yinpage.data;

/**
 * Battery levels (percent) and charging flags of the left and right earbud and the case.
 */
public class BatteryInfo {

    /**
     * The setter takes any int; nothing clamps it to 0-100.
     */
    private int leftBattery;

    /**
     * Set separately from the level; nothing ties the two together.
     */
    private boolean leftCharging;

    private int rightBattery;

    private boolean rightCharging;

    /**
     * Case level, as a plain int.
     */
    private int caseBattery;

    /**
     * Whether the case itself is charging.
     */
    private boolean caseCharging;

    public int getLeftBattery() {
        return leftBattery;
    }

    public void setLeftBattery(int leftBattery) {
        this.leftBattery = leftBattery;
    }

    public boolean isLeftCharging() {
        return leftCharging;
    }

    public void setLeftCharging(boolean leftCharging) {
        this.leftCharging = leftCharging;
    }

    public int getRightBattery() {
        return rightBattery;
    }

    public void setRightBattery(int rightBattery) {
        this.rightBattery = rightBattery;
    }

    public boolean isRightCharging() {
        return rightCharging;
    }

    public void setRightCharging(boolean rightCharging) {
        this.rightCharging = rightCharging;
    }

    public int getCaseBattery() {
        return caseBattery;
    }

    public void setCaseBattery(int caseBattery) {
        this.caseBattery = caseBattery;
    }

    public boolean isCaseCharging() {
        return caseCharging;
    }

    public void setCaseCharging(boolean caseCharging) {
        this.caseCharging = caseCharging;
    }

    @Override
    public String toString() {
        // Prints all six fields on one line.
        return "BatteryInfo{leftBattery=" + leftBattery + ", leftCharging=" + leftCharging + ", rightBattery=" + rightBattery + ", rightCharging=" + rightCharging + ", caseBattery=" + caseBattery + ", caseCharging=" + caseCharging + "}";
    }
}
