package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/** Sets the work mode (normal / game): command 0x25, one byte with the mode code. */
public final class WorkModeRequest extends Request {

    public final byte mode;

    public WorkModeRequest(byte mode) {
        super((byte) 0x25);
        this.mode = mode;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{mode};
    }
}
