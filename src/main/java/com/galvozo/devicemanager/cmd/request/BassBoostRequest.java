/*
 * Builds a request whose payload is one byte, 1 when enabled and 0 when not, and hands 0x38 to the
 * Request constructor.
 */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

public class BassBoostRequest extends Request {

    public final boolean enabled;

    public BassBoostRequest(boolean enabled) {
        super((byte) 0x38);
        this.enabled = enabled;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{(byte) (enabled ? 1 : 0)};
    }
}
