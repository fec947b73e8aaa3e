package com.galvozo.devicemanager.models;

import java.util.Arrays;

/**
 * EQ as the earbuds report it: the mode (0-5 presets, 6 and above custom) and one signed gain
 * in dB per band.
 */
public final class RemoteEqSetting {
    private final byte mode;
    private final byte[] gains;

    public RemoteEqSetting(byte mode, byte[] gains) {
        this.mode = mode;
        this.gains = gains == null ? new byte[0] : gains;
    }

    public byte getMode() {
        return mode;
    }

    public byte[] getGains() {
        return gains;
    }

    @Override
    public String toString() {
        return "RemoteEqSetting{mode=" + mode + ", gains=" + Arrays.toString(gains) + '}';
    }
}
