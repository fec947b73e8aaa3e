// Stands in for the Jieli Bluetooth SDK (com.jieli.bluetooth): an EQ setting sent to the earbuds.
package com.jieli.bluetooth.bean.device.eq;

import java.util.Arrays;

public class EqInfo {
    private int mode;
    private int[] freqs;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int[] getFreqs() {
        return freqs;
    }

    public void setFreqs(int[] freqs) {
        this.freqs = freqs;
    }

    @Override
    public String toString() {
        return "EqInfo{mode=" + mode + ", freqs=" + Arrays.toString(freqs) + "}";
    }
}
