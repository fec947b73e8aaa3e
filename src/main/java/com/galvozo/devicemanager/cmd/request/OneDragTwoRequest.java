/*
 * Wraps one state byte, normally ONE_DRAG_TWO_ON or ONE_DRAG_TWO_OFF, into a three-byte payload
 * and hands 0x33 to Request.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

public final class OneDragTwoRequest extends Request {

    public static final byte ONE_DRAG_TWO_ON = 0x01;
    public static final byte ONE_DRAG_TWO_OFF = 0x00;

    public final byte state;

    public OneDragTwoRequest(byte state) {
        super((byte) 0x33);
        this.state = state;
    }

    @Override
    public byte[] getPayload() {
        // The two leading 0x01 bytes never change; only the third byte carries the state.
        return new byte[]{
                0x01,
                0x01,
                state
        };
    }
}
