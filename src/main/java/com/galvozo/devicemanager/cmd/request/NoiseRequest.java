package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/** Switches the environment noise reduction: command 0x2F, one byte, 1 on and 0 off. */
public final class NoiseRequest extends Request {

    public final boolean enabled;

    public NoiseRequest(boolean enabled) {
        super((byte) 0x2F);
        this.enabled = enabled;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{(byte) (enabled ? 1 : 0)};
    }
}
