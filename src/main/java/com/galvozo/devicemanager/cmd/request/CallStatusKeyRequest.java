/*
 * Holds a key byte and a value byte, hands 0x3A to Request, and returns both as a two-byte
 * payload.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

public final class CallStatusKeyRequest extends Request {

    public final byte value;
    public final byte key;

    public CallStatusKeyRequest(byte value, byte key) {
        super((byte) 0x3A);
        this.value = value;
        this.key = key;
    }

    @Override
    public byte[] getPayload() {
        // The key goes first and the value second, the reverse of the constructor's order:
        // (value=5, key=2) gives {2, 5}.
        return new byte[]{key, value};
    }
}
