package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/** Switches the dual-device connection: command 0x2C, one byte, 1 on and 0 off. */
public final class DualDeviceRequest extends Request {

    public final boolean enabled;

    public DualDeviceRequest(boolean enabled) {
        super((byte) 0x2C);
        this.enabled = enabled;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{(byte) (enabled ? 1 : 0)};
    }
}
