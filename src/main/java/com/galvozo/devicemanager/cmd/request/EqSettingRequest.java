package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/**
 * Sets the EQ: command 0x30, the mode byte (0-5 presets, 6 and up custom slots), then one signed
 * byte per band with its gain in dB (rounded, limited to -12..12).
 */
public final class EqSettingRequest extends Request {
    public static final byte COMMAND = 0x30;
    private static final int MAX_GAIN = 12;

    public final int mode;
    public final float[] gains;

    public EqSettingRequest(int mode, float[] gains) {
        super(COMMAND);
        this.mode = mode;
        this.gains = gains == null ? new float[0] : gains;
    }

    @Override
    public byte[] getPayload() {
        byte[] payload = new byte[1 + gains.length];
        payload[0] = (byte) mode;
        for (int i = 0; i < gains.length; i++) {
            int gain = Math.round(gains[i]);
            payload[i + 1] = (byte) Math.max(-MAX_GAIN, Math.min(MAX_GAIN, gain));
        }
        return payload;
    }
}
