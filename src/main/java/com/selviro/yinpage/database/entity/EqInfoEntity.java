package com.selviro.yinpage.database.entity;

import java.util.List;

/**
 * One saved EQ of a device (table eq_info, key device_tag + custom_index): its name, the band frequencies and the gain of each band.
 */
public class EqInfoEntity {

    private String deviceTag;

    private String name;

    private boolean custom;

    private int customIndex;

    private List<Integer> freq;

    private List<Float> gain;

    public String getDeviceTag() {
        return deviceTag;
    }

    public void setDeviceTag(String deviceTag) {
        this.deviceTag = deviceTag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCustom() {
        return custom;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public int getCustomIndex() {
        return customIndex;
    }

    public void setCustomIndex(int customIndex) {
        this.customIndex = customIndex;
    }

    public List<Integer> getFreq() {
        return freq;
    }

    public void setFreq(List<Integer> freq) {
        this.freq = freq;
    }

    public List<Float> getGain() {
        return gain;
    }

    public void setGain(List<Float> gain) {
        this.gain = gain;
    }

    /**
     * The gains as a float array in band order; an entity without gains gives an empty array.
     */
    public float[] getGainArray() {
        if (gain == null) {
            return new float[0];
        }
        float[] values = new float[gain.size()];
        for (int i = 0; i < values.length; i++) {
            Float value = gain.get(i);
            values[i] = value == null ? 0f : value;
        }
        return values;
    }

    @Override
    public String toString() {
        return "EqInfoEntity{deviceTag=" + deviceTag + ", name=" + name + ", custom=" + custom + ", customIndex=" + customIndex + ", freq=" + freq + ", gain=" + gain + "}";
    }
}
