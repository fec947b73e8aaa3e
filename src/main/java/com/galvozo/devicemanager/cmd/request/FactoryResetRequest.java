package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/** Resets the earbuds to factory settings: command 0x2A, no payload. */
public final class FactoryResetRequest extends Request {

    public FactoryResetRequest() {
        super((byte) 0x2A);
    }

    @Override
    public byte[] getPayload() {
        return new byte[0];
    }
}
