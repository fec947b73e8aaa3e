package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/** Puts every key gesture back to its factory function: command 0x23, no payload. */
public final class ResetKeyRequest extends Request {

    public ResetKeyRequest() {
        super((byte) 0x23);
    }

    @Override
    public byte[] getPayload() {
        return new byte[0];
    }
}
