package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/** Switches the LDAC codec: command 0x2B, one byte, 1 on and 0 off. */
public final class LDACRequest extends Request {

    public final boolean enabled;

    public LDACRequest(boolean enabled) {
        super((byte) 0x2B);
        this.enabled = enabled;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{(byte) (enabled ? 1 : 0)};
    }
}
