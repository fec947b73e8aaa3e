/*
 * Builds a four-byte payload: two fixed 0x02 bytes, then the on/off flag, then a volume capped at
 * MAX_VOLUME. It hands 0x40 to Request, as ListenTipRequest does.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

public final class VolumeLimitRequest extends Request {

    public static final byte VOLUME_LIMIT_ON = 0x01;
    public static final byte VOLUME_LIMIT_OFF = 0x00;
    public static final byte MAX_VOLUME = 0x10;

    public final byte enabled;
    public final byte volume;

    public VolumeLimitRequest(boolean enabled, int volume) {
        super((byte) 0x40);
        this.enabled = enabled ? VOLUME_LIMIT_ON : VOLUME_LIMIT_OFF;
        // Only the top is capped: 20 becomes 0x10 (16), while 5 stays 5.
        this.volume = volume > MAX_VOLUME ? MAX_VOLUME : (byte) volume;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{
                0x02,
                0x02,
                enabled,
                volume
        };
    }
}
