package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/** Switches the key lock (1 disables the touch keys): command 0x2E, one byte, 1 on and 0 off. */
public final class CloseKeyRequest extends Request {

    public final boolean enabled;

    public CloseKeyRequest(boolean enabled) {
        super((byte) 0x2E);
        this.enabled = enabled;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{(byte) (enabled ? 1 : 0)};
    }
}
