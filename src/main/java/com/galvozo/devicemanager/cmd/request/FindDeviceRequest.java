package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/** Switches the find ring (1 rings the buds, 0 stops): command 0x29, one byte, 1 on and 0 off. */
public final class FindDeviceRequest extends Request {

    public final boolean enabled;

    public FindDeviceRequest(boolean enabled) {
        super((byte) 0x29);
        this.enabled = enabled;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{(byte) (enabled ? 1 : 0)};
    }
}
