package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/** Switches the 3D sound effect: command 0x28, one byte, 1 on and 0 off. */
public final class SoundEffect3dRequest extends Request {

    public final boolean enabled;

    public SoundEffect3dRequest(boolean enabled) {
        super((byte) 0x28);
        this.enabled = enabled;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{(byte) (enabled ? 1 : 0)};
    }
}
