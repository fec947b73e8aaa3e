package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/** Sets the noise-control mode: command 0x26, one byte with the mode code. */
public final class AncModeRequest extends Request {

    public final byte mode;

    public AncModeRequest(byte mode) {
        super((byte) 0x26);
        this.mode = mode;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{mode};
    }
}
