/*
 * Plain mutable pair of a flag saying whether maximum volume is capped and the cap value; both
 * fields are public and each can be set on its own, and no range is enforced on limitValue.
 */
package com.galvozo.devicemanager.models;

public class VolumeLimitSetting {
    public boolean isLimit; // 是否限制最大音量
    public int limitValue;  // 最大音量值

    public VolumeLimitSetting(boolean isLimit, int limitValue) {
        this.isLimit = isLimit;
        this.limitValue = limitValue;
    }

    public int getLimitValue() {
        return limitValue;
    }

    public boolean isLimit() {
        return isLimit;
    }

    public void setLimit(boolean limit) {
        isLimit = limit;
    }

    public void setLimitValue(int limitValue) {
        this.limitValue = limitValue;
    }

    @Override
    public String toString() {
        return "VolumeLimitSetting{" +
                "isLimit=" + isLimit +
                ", limitValue=" + limitValue +
                '}';
    }
}
