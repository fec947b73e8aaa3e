/*
 * Wraps one state byte, normally LISTEN_TIP_ON or LISTEN_TIP_OFF, into a three-byte payload and
 * hands 0x40 to Request, the same byte VolumeLimitRequest passes.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

public final class ListenTipRequest extends Request {

    public static final byte LISTEN_TIP_ON = 0x01;
    public static final byte LISTEN_TIP_OFF = 0x00;

    public final byte state;

    public ListenTipRequest(byte state) {
        super((byte) 0x40);
        this.state = state;
    }

    @Override
    public byte[] getPayload() {
        // The two leading 0x01 bytes are fixed and only the third changes, so ON gives {0x01,
        // 0x01, 0x01}.
        return new byte[]{
                0x01,
                0x01,
                state
        };
    }
}
