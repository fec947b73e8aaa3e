package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/** Assigns a function to one key gesture: command 0x22, key slot then function code. */
public final class KeyRequest extends Request {

    public final byte key;
    public final byte function;

    public KeyRequest(byte key, byte function) {
        super((byte) 0x22);
        this.key = key;
        this.function = function;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{key, function};
    }
}
